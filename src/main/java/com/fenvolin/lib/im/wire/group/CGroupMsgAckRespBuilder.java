package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupMsgAckResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupMsgAckRespBuilder extends Message.Builder<CGroupMsgAckResp, CGroupMsgAckRespBuilder> {

  public CGroupMsgAckRespBuilder() {
  }

  @Override
  public CGroupMsgAckResp build() {
    return new CGroupMsgAckResp(buildUnknownFields());
  }
}
