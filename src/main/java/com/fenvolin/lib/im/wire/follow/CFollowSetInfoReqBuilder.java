package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

/**
 * Builder of {@link CFollowSetInfoReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CFollowSetInfoReqBuilder extends Message.Builder<CFollowSetInfoReq, CFollowSetInfoReqBuilder> {
  public CFollowInfo follow_info;

  public CFollowSetInfoReqBuilder() {
  }

  @Override
  public CFollowSetInfoReq build() {
    return new CFollowSetInfoReq(follow_info, buildUnknownFields());
  }
}
