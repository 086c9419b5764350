package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupAddMemberReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupAddMemberReqBuilder extends Message.Builder<CGroupAddMemberReq, CGroupAddMemberReqBuilder> {
  public Long gid;
  public Long add_uid;

  public CGroupAddMemberReqBuilder() {
  }

  @Override
  public CGroupAddMemberReq build() {
    return new CGroupAddMemberReq(gid, add_uid, buildUnknownFields());
  }
}
