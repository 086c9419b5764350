/*
 * Converts CGroupMsgAckResp to and from protobuf bytes. No fields are declared, so decoding keeps
 * every field as unknown in a CGroupMsgAckRespBuilder, and encoding writes those bytes back
 * unchanged.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupMsgAckResp}: encodes and decodes its fields by their tags.
 */
final class ProtoAdapter_CGroupMsgAckResp extends ProtoAdapter<CGroupMsgAckResp> {
  ProtoAdapter_CGroupMsgAckResp() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupMsgAckResp.class);
  }

  @Override
  public int encodedSize(CGroupMsgAckResp value) {
    // The size is only the kept unknown bytes, 0 for an empty response.
    return value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupMsgAckResp value) throws IOException {
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupMsgAckResp decode(ProtoReader reader) throws IOException {
    CGroupMsgAckRespBuilder builder = new CGroupMsgAckRespBuilder();
    long token = reader.beginMessage();
    // Every tag reaches default until nextTag returns -1 at the end of the message.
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
