package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

/**
 * Builder of {@link CFollowGetInfoResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CFollowGetInfoRespBuilder extends Message.Builder<CFollowGetInfoResp, CFollowGetInfoRespBuilder> {
  public com.fenvolin.lib.im.wire.follow.CFollowInfo follow_info;

  public CFollowGetInfoRespBuilder() {
  }

  @Override
  public CFollowGetInfoResp build() {
    return new CFollowGetInfoResp(follow_info, buildUnknownFields());
  }
}
