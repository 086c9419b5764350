/*
 * Encodes and decodes CUserGetQuickReplyMsgReq, a message with no declared fields. Whatever tags
 * arrive are kept as unknown fields and written back as they are, so an instance built without
 * input encodes to zero bytes.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CUserGetQuickReplyMsgReq}: encodes and decodes its fields by their tags.
 */
final class CUserGetQuickReplyMsgReqAdapter extends ProtoAdapter<CUserGetQuickReplyMsgReq> {
  CUserGetQuickReplyMsgReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CUserGetQuickReplyMsgReq.class);
  }

  @Override
  public int encodedSize(CUserGetQuickReplyMsgReq value) {
    // With no known fields, the size is just the stored unknown bytes.
    return value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CUserGetQuickReplyMsgReq value) throws IOException {
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CUserGetQuickReplyMsgReq decode(ProtoReader reader) throws IOException {
    CUserGetQuickReplyMsgReqBuilder builder = new CUserGetQuickReplyMsgReqBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      // The switch has only a default branch, so every tag, including 1, goes to unknown fields.
      // This stays true until cases are added here and matching fields are added to the message.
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
