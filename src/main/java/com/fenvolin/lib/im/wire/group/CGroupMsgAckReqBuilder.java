package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupMsgAckReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupMsgAckReqBuilder extends Message.Builder<CGroupMsgAckReq, CGroupMsgAckReqBuilder> {
  public Long gid;
  public Long ack_msgid;

  public CGroupMsgAckReqBuilder() {
  }

  @Override
  public CGroupMsgAckReq build() {
    return new CGroupMsgAckReq(gid, ack_msgid, buildUnknownFields());
  }
}
