/*
 * Encodes and decodes CUserGetVCodeResp, which holds one optional byte string under tag 1 and a
 * repeated list of byte strings under tag 2. Each list element is written as its own tag-2
 * length-delimited record. Unknown tags are kept for re-encoding.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CUserGetVCodeResp}: encodes and decodes its fields by their tags.
 */
final class CUserGetVCodeRespAdapter extends ProtoAdapter<CUserGetVCodeResp> {
  CUserGetVCodeRespAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CUserGetVCodeResp.class);
  }

  @Override
  public int encodedSize(CUserGetVCodeResp value) {
    // A null vcode_session adds 0. Each vcode_picdata element costs a tag byte, a varint length
    // and its bytes. For example, two 100-byte entries cost 2 × (1 + 1 + 100) = 204.
    return (value.vcode_session != null ? ProtoAdapter.BYTES.encodedSizeWithTag(1, value.vcode_session) : 0)
        + ProtoAdapter.BYTES.asRepeated().encodedSizeWithTag(2, value.vcode_picdata)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CUserGetVCodeResp value) throws IOException {
    if (value.vcode_session != null) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.vcode_session);
    // The list is written without a null check, so it depends on the builder's initial empty list.
    // Entries keep their list order.
    ProtoAdapter.BYTES.asRepeated().encodeWithTag(writer, 2, value.vcode_picdata);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CUserGetVCodeResp decode(ProtoReader reader) throws IOException {
    CUserGetVCodeRespBuilder builder = new CUserGetVCodeRespBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.vcode_session = ProtoAdapter.BYTES.decode(reader); break;
        // Each tag-2 record appends one ByteString. Entries stay in wire order, and empty or
        // duplicate entries are kept.
        case 2: builder.vcode_picdata.add(ProtoAdapter.BYTES.decode(reader)); break;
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
