/*
 * Serializes CGroupDeleteMemberResp, which declares no fields, so its whole content is the
 * unknown-field bytes gathered while decoding. encode writes those bytes back unchanged, and
 * encodedSize reports their length.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupDeleteMemberResp}: encodes and decodes its fields by their tags.
 */
final class CGroupDeleteMemberRespAdapter extends ProtoAdapter<CGroupDeleteMemberResp> {
  CGroupDeleteMemberRespAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupDeleteMemberResp.class);
  }

  @Override
  public int encodedSize(CGroupDeleteMemberResp value) {
    // No known fields add to the size, so an empty response has size zero.
    return value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupDeleteMemberResp value) throws IOException {
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupDeleteMemberResp decode(ProtoReader reader) throws IOException {
    CGroupDeleteMemberRespBuilder builder = new CGroupDeleteMemberRespBuilder();
    long token = reader.beginMessage();
    // The switch has only a default branch, so every tag read here becomes an unknown field keyed
    // by its number and encoding.
    for (int tag; (tag = reader.nextTag()) != -1;) {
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
