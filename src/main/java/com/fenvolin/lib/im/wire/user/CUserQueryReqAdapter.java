/*
 * Converts CUserQueryReq to and from protobuf bytes. uids (tag 1, uint64) and fields (tag 2,
 * int32) are repeated lists, written element by element through asRepeated adapters. decode
 * appends each element it meets to the builder's lists, which the builder creates empty, and then
 * builds the message. Unknown tags are kept and written back after the known fields.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CUserQueryReq}: encodes and decodes its fields by their tags.
 */
final class CUserQueryReqAdapter extends ProtoAdapter<CUserQueryReq> {
  CUserQueryReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CUserQueryReq.class);
  }

  @Override
  public int encodedSize(CUserQueryReq value) {
    // Repeated adapters sum one key plus one value per element. An empty list adds 0 bytes, and
    // uids [5, 6] add 4 (two bytes each).
    return ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(1, value.uids)
        + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(2, value.fields)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CUserQueryReq value) throws IOException {
    ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 1, value.uids);
    ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 2, value.fields);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CUserQueryReq decode(ProtoReader reader) throws IOException {
    CUserQueryReqBuilder builder = new CUserQueryReqBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.uids.add(ProtoAdapter.UINT64.decode(reader)); break;
        case 2: builder.fields.add(ProtoAdapter.INT32.decode(reader)); break;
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
