package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupAddMemberAckNotify} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupAddMemberAckNotifyBuilder extends Message.Builder<CGroupAddMemberAckNotify, CGroupAddMemberAckNotifyBuilder> {
  public Long gid;
  public Long from_uid;
  public Integer ack_val;

  public CGroupAddMemberAckNotifyBuilder() {
  }

  @Override
  public CGroupAddMemberAckNotify build() {
    return new CGroupAddMemberAckNotify(gid, from_uid, ack_val, buildUnknownFields());
  }
}
