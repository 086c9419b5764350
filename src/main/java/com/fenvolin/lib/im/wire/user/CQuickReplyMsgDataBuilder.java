package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;

/**
 * Builder of {@link CQuickReplyMsgData} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CQuickReplyMsgDataBuilder extends Message.Builder<CQuickReplyMsgData, CQuickReplyMsgDataBuilder> {
  public Long msg_id;
  public String msg_data;

  public CQuickReplyMsgDataBuilder() {
  }

  @Override
  public CQuickReplyMsgData build() {
    return new CQuickReplyMsgData(msg_id, msg_data, buildUnknownFields());
  }
}
