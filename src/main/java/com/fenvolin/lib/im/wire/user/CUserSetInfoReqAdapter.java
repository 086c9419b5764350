/*
 * Converts CUserSetInfoReq to and from protobuf bytes. uid (tag 1, uint64) is optional, and infos
 * (tag 2) is a repeated list of CFieldInfo messages handled through CFieldInfo.ADAPTER. Encoding
 * writes uid, then every info in list order, then the unknown fields kept from decoding. Decoding
 * sets uid, appends each tag-2 message to the list the builder creates empty, and keeps other
 * tags.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CUserSetInfoReq}: encodes and decodes its fields by their tags.
 */
final class CUserSetInfoReqAdapter extends ProtoAdapter<CUserSetInfoReq> {
  CUserSetInfoReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CUserSetInfoReq.class);
  }

  @Override
  public int encodedSize(CUserSetInfoReq value) {
    // A null uid adds nothing and an empty infos list adds 0, so an empty request's size is its
    // unknown bytes alone.
    return (value.uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid) : 0)
        + com.fenvolin.lib.im.wire.user.CFieldInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.infos)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CUserSetInfoReq value) throws IOException {
    if (value.uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
    com.fenvolin.lib.im.wire.user.CFieldInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.infos);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CUserSetInfoReq decode(ProtoReader reader) throws IOException {
    CUserSetInfoReqBuilder builder = new CUserSetInfoReqBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.uid = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.infos.add(com.fenvolin.lib.im.wire.user.CFieldInfo.ADAPTER.decode(reader)); break;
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
