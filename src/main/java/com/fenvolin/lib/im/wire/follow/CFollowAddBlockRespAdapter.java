/*
 * Handles CFollowAddBlockResp, a message with no declared fields. Every tag read is stored as an
 * unknown field and encode writes those bytes back, so its content is carried through even though
 * none of it is interpreted here; an empty response encodes to zero bytes.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CFollowAddBlockResp}: encodes and decodes its fields by their tags.
 */
final class CFollowAddBlockRespAdapter extends ProtoAdapter<CFollowAddBlockResp> {
  CFollowAddBlockRespAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CFollowAddBlockResp.class);
  }

  @Override
  public int encodedSize(CFollowAddBlockResp value) {
    // The size is only the retained unknown-field bytes.
    return value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CFollowAddBlockResp value) throws IOException {
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CFollowAddBlockResp decode(ProtoReader reader) throws IOException {
    CFollowAddBlockRespBuilder builder = new CFollowAddBlockRespBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      // The switch has only a default branch, so no tag is interpreted.
      switch (tag) {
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
