package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.util.List;

/**
 * Builder of {@link CGroupAddMemberbgReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupAddMemberbgReqBuilder extends Message.Builder<CGroupAddMemberbgReq, CGroupAddMemberbgReqBuilder> {
  public Long gid;
  public List<Long> add_uid;
  public Integer join_type;

  public CGroupAddMemberbgReqBuilder() {
    add_uid = Internal.newMutableList();
  }

  @Override
  public CGroupAddMemberbgReq build() {
    return new CGroupAddMemberbgReq(gid, add_uid, join_type, buildUnknownFields());
  }
}
