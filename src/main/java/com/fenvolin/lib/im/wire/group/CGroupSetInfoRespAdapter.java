/*
 * Encodes and decodes a response that declares no fields. Its size is the length of its unknown
 * bytes, and encoding writes those bytes as they are. decode keeps every tag it meets as an
 * unknown field in a CGroupSetInfoRespBuilder.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupSetInfoResp}: encodes and decodes its fields by their tags.
 */
final class CGroupSetInfoRespAdapter extends ProtoAdapter<CGroupSetInfoResp> {
  CGroupSetInfoRespAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupSetInfoResp.class);
  }

  @Override
  public int encodedSize(CGroupSetInfoResp value) {
    return value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupSetInfoResp value) throws IOException {
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupSetInfoResp decode(ProtoReader reader) throws IOException {
    CGroupSetInfoRespBuilder builder = new CGroupSetInfoRespBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        default: {
          // The wire type from the key decides how much to read, so a field of any type is
          // consumed whole before the next tag.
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
