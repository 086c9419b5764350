/*
 * Converts the recommend-list request, which defines no fields of its own, between wire bytes and
 * the message object. Every tag read is unknown and is kept in the builder's unknown fields. As a
 * result, encode writes back exactly those bytes and encodedSize equals their count.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupGetRecommendListReq}: encodes and decodes its fields by their tags.
 */
final class CGroupGetRecommendListReqAdapter extends ProtoAdapter<CGroupGetRecommendListReq> {
  CGroupGetRecommendListReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupGetRecommendListReq.class);
  }

  @Override
  public int encodedSize(CGroupGetRecommendListReq value) {
    // An empty request encodes to zero bytes.
    return value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupGetRecommendListReq value) throws IOException {
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupGetRecommendListReq decode(ProtoReader reader) throws IOException {
    CGroupGetRecommendListReqBuilder builder = new CGroupGetRecommendListReqBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // The switch has only a default branch, so no tag is dropped.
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
