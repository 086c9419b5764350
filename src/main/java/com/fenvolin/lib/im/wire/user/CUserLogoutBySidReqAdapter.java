/*
 * Converts CUserLogoutBySidReq to and from protobuf bytes. The two optional strings, sid (tag 1)
 * and uss (tag 2), are written only when non-null, followed by the unknown fields kept from
 * decoding. decode fills a CUserLogoutBySidReqBuilder until the message ends. encodedSize and
 * encode must stay in step, field for field.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CUserLogoutBySidReq}: encodes and decodes its fields by their tags.
 */
final class CUserLogoutBySidReqAdapter extends ProtoAdapter<CUserLogoutBySidReq> {
  CUserLogoutBySidReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CUserLogoutBySidReq.class);
  }

  @Override
  public int encodedSize(CUserLogoutBySidReq value) {
    // A string costs a key byte, a length byte and its bytes, so uss "ab" under tag 2 takes 1 + 1
    // + 2 = 4 bytes.
    return (value.sid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid) : 0)
        + (value.uss != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.uss) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CUserLogoutBySidReq value) throws IOException {
    if (value.sid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid);
    if (value.uss != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uss);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CUserLogoutBySidReq decode(ProtoReader reader) throws IOException {
    CUserLogoutBySidReqBuilder builder = new CUserLogoutBySidReqBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.sid = ProtoAdapter.STRING.decode(reader); break;
        case 2: builder.uss = ProtoAdapter.STRING.decode(reader); break;
        // Tags other than 1 and 2 are read raw by their wire type and kept on the builder, so
        // re-encoding passes them through unchanged.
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
