package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

import okio.ByteString;

/**
 * Builder of {@link CGroupAddMemberAckReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupAddMemberAckReqBuilder extends Message.Builder<CGroupAddMemberAckReq, CGroupAddMemberAckReqBuilder> {
  public Long gid;
  public Long to_uid;
  public Integer ack_val;
  public ByteString session;

  public CGroupAddMemberAckReqBuilder() {
  }

  @Override
  public CGroupAddMemberAckReq build() {
    return new CGroupAddMemberAckReq(gid, to_uid, ack_val, session, buildUnknownFields());
  }
}
