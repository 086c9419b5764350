package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupDeleteMemberReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupDeleteMemberReqBuilder extends Message.Builder<CGroupDeleteMemberReq, CGroupDeleteMemberReqBuilder> {
  public Long gid;
  public Long del_uid;

  public CGroupDeleteMemberReqBuilder() {
  }

  @Override
  public CGroupDeleteMemberReq build() {
    return new CGroupDeleteMemberReq(gid, del_uid, buildUnknownFields());
  }
}
