/*
 * Encodes and decodes CUserGetQuickReplyMsgResp, whose only declared field is a repeated list of
 * nested CQuickReplyMsgData under tag 1. Each element is its own length-delimited tag-1 record,
 * handled by CQuickReplyMsgData.ADAPTER. Unknown tags are kept so that a round trip keeps them.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CUserGetQuickReplyMsgResp}: encodes and decodes its fields by their tags.
 */
final class CUserGetQuickReplyMsgRespAdapter extends ProtoAdapter<CUserGetQuickReplyMsgResp> {
  CUserGetQuickReplyMsgRespAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CUserGetQuickReplyMsgResp.class);
  }

  @Override
  public int encodedSize(CUserGetQuickReplyMsgResp value) {
    // The total is each element's tag, length prefix and body added together, plus the unknown
    // bytes. An empty list encodes to nothing.
    return com.fenvolin.lib.im.wire.user.CQuickReplyMsgData.ADAPTER.asRepeated().encodedSizeWithTag(1, value.quick_reply_msgs)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CUserGetQuickReplyMsgResp value) throws IOException {
    // The list is written without a null check, relying on the builder to start it as an empty
    // mutable list. Elements go out in list order.
    com.fenvolin.lib.im.wire.user.CQuickReplyMsgData.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.quick_reply_msgs);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CUserGetQuickReplyMsgResp decode(ProtoReader reader) throws IOException {
    CUserGetQuickReplyMsgRespBuilder builder = new CUserGetQuickReplyMsgRespBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // Every tag-1 record decodes one CQuickReplyMsgData and appends it. Order and duplicates
        // are kept exactly as they appear on the wire.
        case 1: builder.quick_reply_msgs.add(com.fenvolin.lib.im.wire.user.CQuickReplyMsgData.ADAPTER.decode(reader)); break;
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
