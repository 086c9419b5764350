package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.util.List;

/**
 * Builder of {@link CUserGetQuickReplyMsgResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CUserGetQuickReplyMsgRespBuilder extends Message.Builder<CUserGetQuickReplyMsgResp, CUserGetQuickReplyMsgRespBuilder> {
  public List<CQuickReplyMsgData> quick_reply_msgs;

  public CUserGetQuickReplyMsgRespBuilder() {
    quick_reply_msgs = Internal.newMutableList();
  }

  @Override
  public CUserGetQuickReplyMsgResp build() {
    return new CUserGetQuickReplyMsgResp(quick_reply_msgs, buildUnknownFields());
  }
}
