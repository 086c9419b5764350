package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupSetSilencedReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupSetSilencedReqBuilder extends Message.Builder<CGroupSetSilencedReq, CGroupSetSilencedReqBuilder> {
  public Long gid;
  public Long uid;
  public Integer time;

  public CGroupSetSilencedReqBuilder() {
  }

  @Override
  public CGroupSetSilencedReq build() {
    return new CGroupSetSilencedReq(gid, uid, time, buildUnknownFields());
  }
}
