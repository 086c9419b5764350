package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupMsgSendResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupMsgSendRespBuilder extends Message.Builder<CGroupMsgSendResp, CGroupMsgSendRespBuilder> {
  public Long msgid;
  public Long msg_time;

  public CGroupMsgSendRespBuilder() {
  }

  @Override
  public CGroupMsgSendResp build() {
    return new CGroupMsgSendResp(msgid, msg_time, buildUnknownFields());
  }
}
