/*
 * Encodes and decodes CUserGetVCodeReq, which declares no fields. Every incoming tag is stored as
 * an unknown field and written back, so an instance built without input serialises to zero bytes.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CUserGetVCodeReq}: encodes and decodes its fields by their tags.
 */
final class CUserGetVCodeReqAdapter extends ProtoAdapter<CUserGetVCodeReq> {
  CUserGetVCodeReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CUserGetVCodeReq.class);
  }

  @Override
  public int encodedSize(CUserGetVCodeReq value) {
    // The size is only the unknown-field bytes, since there is nothing else to write.
    return value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CUserGetVCodeReq value) throws IOException {
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CUserGetVCodeReq decode(ProtoReader reader) throws IOException {
    CUserGetVCodeReqBuilder builder = new CUserGetVCodeReqBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // With no case labels, this branch handles every tag. Each value is read raw according to
        // its wire encoding and kept in the builder's unknown fields.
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
