package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;

/**
 * Builder of {@link CUserUpdataQuickReplyMsgResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CUserUpdataQuickReplyMsgRespBuilder extends Message.Builder<CUserUpdataQuickReplyMsgResp, CUserUpdataQuickReplyMsgRespBuilder> {

  public CUserUpdataQuickReplyMsgRespBuilder() {
  }

  @Override
  public CUserUpdataQuickReplyMsgResp build() {
    return new CUserUpdataQuickReplyMsgResp(buildUnknownFields());
  }
}
