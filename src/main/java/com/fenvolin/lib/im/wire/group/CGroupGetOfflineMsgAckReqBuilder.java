package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupGetOfflineMsgAckReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupGetOfflineMsgAckReqBuilder extends Message.Builder<CGroupGetOfflineMsgAckReq, CGroupGetOfflineMsgAckReqBuilder> {
  public Long gid;
  public Long ack_id;

  public CGroupGetOfflineMsgAckReqBuilder() {
  }

  @Override
  public CGroupGetOfflineMsgAckReq build() {
    return new CGroupGetOfflineMsgAckReq(gid, ack_id, buildUnknownFields());
  }
}
