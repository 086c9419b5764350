package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;

/**
 * Builder of {@link CUserGetQuickReplyMsgReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CUserGetQuickReplyMsgReqBuilder extends Message.Builder<CUserGetQuickReplyMsgReq, CUserGetQuickReplyMsgReqBuilder> {

  public CUserGetQuickReplyMsgReqBuilder() {
  }

  @Override
  public CUserGetQuickReplyMsgReq build() {
    return new CUserGetQuickReplyMsgReq(buildUnknownFields());
  }
}
