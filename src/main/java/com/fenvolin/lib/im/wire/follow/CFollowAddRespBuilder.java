package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

/**
 * Builder of {@link CFollowAddResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CFollowAddRespBuilder extends Message.Builder<CFollowAddResp, CFollowAddRespBuilder> {

  public CFollowAddRespBuilder() {
  }

  @Override
  public CFollowAddResp build() {
    return new CFollowAddResp(buildUnknownFields());
  }
}
