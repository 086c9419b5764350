/*
 * Converts CGroupJoinAckResp to and from protobuf bytes. The response declares no fields, so
 * decoding only gathers unknown fields into a CGroupJoinAckRespBuilder, and encoding writes those
 * bytes back as they were.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupJoinAckResp}: encodes and decodes its fields by their tags.
 */
final class ProtoAdapter_CGroupJoinAckResp extends ProtoAdapter<CGroupJoinAckResp> {
  ProtoAdapter_CGroupJoinAckResp() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupJoinAckResp.class);
  }

  @Override
  public int encodedSize(CGroupJoinAckResp value) {
    // The size equals the kept unknown bytes and is 0 when nothing was read.
    return value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupJoinAckResp value) throws IOException {
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupJoinAckResp decode(ProtoReader reader) throws IOException {
    CGroupJoinAckRespBuilder builder = new CGroupJoinAckRespBuilder();
    long token = reader.beginMessage();
    // No case is declared, so every tag takes the default path until nextTag returns -1.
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
