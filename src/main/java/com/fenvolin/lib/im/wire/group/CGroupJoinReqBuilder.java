package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupJoinReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupJoinReqBuilder extends Message.Builder<CGroupJoinReq, CGroupJoinReqBuilder> {
  public Long gid;
  public String note;

  public CGroupJoinReqBuilder() {
  }

  @Override
  public CGroupJoinReq build() {
    return new CGroupJoinReq(gid, note, buildUnknownFields());
  }
}
