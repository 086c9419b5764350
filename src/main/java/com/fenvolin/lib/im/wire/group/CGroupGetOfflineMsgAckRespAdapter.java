/*
 * Serializes CGroupGetOfflineMsgAckResp, which declares no fields. Decoding keeps every tag as an
 * unknown field, and encoding writes those bytes back unchanged, so whatever the sender put in
 * round-trips intact.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupGetOfflineMsgAckResp}: encodes and decodes its fields by their tags.
 */
final class CGroupGetOfflineMsgAckRespAdapter extends ProtoAdapter<CGroupGetOfflineMsgAckResp> {
  CGroupGetOfflineMsgAckRespAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupGetOfflineMsgAckResp.class);
  }

  @Override
  public int encodedSize(CGroupGetOfflineMsgAckResp value) {
    // Only the unknown bytes count, so an empty acknowledgement reply is zero bytes.
    return value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupGetOfflineMsgAckResp value) throws IOException {
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupGetOfflineMsgAckResp decode(ProtoReader reader) throws IOException {
    CGroupGetOfflineMsgAckRespBuilder builder = new CGroupGetOfflineMsgAckRespBuilder();
    long token = reader.beginMessage();
    // The single default branch means no tag number is recognised here; each one is stored by its
    // number and wire encoding.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        default: {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          Object value = fieldEncoding.rawProtoAdapter().decode(reader);
          builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
    }
    // Pairs with the token from beginMessage, returning the reader to the enclosing message's
    // bounds before the builder is built.
    reader.endMessage(token);
    return builder.build();
  }
}
