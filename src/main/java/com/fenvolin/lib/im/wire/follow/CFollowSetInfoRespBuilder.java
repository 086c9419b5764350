package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

/**
 * Builder of {@link CFollowSetInfoResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CFollowSetInfoRespBuilder extends Message.Builder<CFollowSetInfoResp, CFollowSetInfoRespBuilder> {
  public CFollowInfo follow_info;

  public CFollowSetInfoRespBuilder() {
  }

  @Override
  public CFollowSetInfoResp build() {
    return new CFollowSetInfoResp(follow_info, buildUnknownFields());
  }
}
