package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupSetMemTypeReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupSetMemTypeReqBuilder extends Message.Builder<CGroupSetMemTypeReq, CGroupSetMemTypeReqBuilder> {
  public Long gid;
  public Long uid_set;
  public Integer mem_type;

  public CGroupSetMemTypeReqBuilder() {
  }

  @Override
  public CGroupSetMemTypeReq build() {
    return new CGroupSetMemTypeReq(gid, uid_set, mem_type, buildUnknownFields());
  }
}
