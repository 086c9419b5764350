/*
 * Converts CUserQueryResp to and from protobuf bytes. Its only known field, user_infos under tag
 * 1, is a repeated list of CUserInfo messages. Each one is sized, written and read through
 * CUserInfo.ADAPTER as a nested length-delimited message. decode appends every tag-1 entry in
 * arrival order to the builder's list and keeps other tags as unknown fields.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CUserQueryResp}: encodes and decodes its fields by their tags.
 */
final class CUserQueryRespAdapter extends ProtoAdapter<CUserQueryResp> {
  CUserQueryRespAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CUserQueryResp.class);
  }

  @Override
  public int encodedSize(CUserQueryResp value) {
    return com.fenvolin.lib.im.wire.user.CUserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.user_infos)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CUserQueryResp value) throws IOException {
    com.fenvolin.lib.im.wire.user.CUserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.user_infos);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CUserQueryResp decode(ProtoReader reader) throws IOException {
    CUserQueryRespBuilder builder = new CUserQueryRespBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // Each tag-1 occurrence is one whole CUserInfo. Decoding it consumes just that nested
        // message before the loop resumes.
        case 1: builder.user_infos.add(com.fenvolin.lib.im.wire.user.CUserInfo.ADAPTER.decode(reader)); break;
        default: {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          Object value = fieldEncoding.rawProtoAdapter().decode(reader);
          builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
    }
    reader.endMessage(token);
    return builder.build();
  }
}
