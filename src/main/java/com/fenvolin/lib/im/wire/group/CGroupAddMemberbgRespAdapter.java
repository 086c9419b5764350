/*
 * Serializes the CGroupAddMemberbgResp message. That message declares no fields of its own, so
 * every byte it carries passes through as unknown fields. Decoding keeps each tag it reads, and
 * encoding writes those same bytes back, so a round trip leaves the payload unchanged.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupAddMemberbgResp}: encodes and decodes its fields by their tags.
 */
final class CGroupAddMemberbgRespAdapter extends ProtoAdapter<CGroupAddMemberbgResp> {
  CGroupAddMemberbgRespAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupAddMemberbgResp.class);
  }

  @Override
  public int encodedSize(CGroupAddMemberbgResp value) {
    // The size is only the retained unknown bytes, so an empty response encodes to zero bytes.
    return value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupAddMemberbgResp value) throws IOException {
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupAddMemberbgResp decode(ProtoReader reader) throws IOException {
    CGroupAddMemberbgRespBuilder builder = new CGroupAddMemberbgRespBuilder();
    long token = reader.beginMessage();
    // nextTag returns -1 at the end of this message's bounds. The switch has no case but the
    // default, so every tag, whatever its number, is stored with its wire encoding.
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
