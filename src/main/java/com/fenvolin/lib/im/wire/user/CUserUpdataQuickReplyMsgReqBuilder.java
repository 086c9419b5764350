package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;

/**
 * Builder of {@link CUserUpdataQuickReplyMsgReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CUserUpdataQuickReplyMsgReqBuilder extends Message.Builder<CUserUpdataQuickReplyMsgReq, CUserUpdataQuickReplyMsgReqBuilder> {
  public CQuickReplyMsgData quick_msg;

  public CUserUpdataQuickReplyMsgReqBuilder() {
  }

  @Override
  public CUserUpdataQuickReplyMsgReq build() {
    return new CUserUpdataQuickReplyMsgReq(quick_msg, buildUnknownFields());
  }
}
