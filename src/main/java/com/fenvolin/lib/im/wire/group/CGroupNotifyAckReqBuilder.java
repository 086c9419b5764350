package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupNotifyAckReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupNotifyAckReqBuilder extends Message.Builder<CGroupNotifyAckReq, CGroupNotifyAckReqBuilder> {
  public Long gid;
  public Long ack_msgid;

  public CGroupNotifyAckReqBuilder() {
  }

  @Override
  public CGroupNotifyAckReq build() {
    return new CGroupNotifyAckReq(gid, ack_msgid, buildUnknownFields());
  }
}
