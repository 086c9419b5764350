package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

/**
 * Builder of {@link CFollowAddBlockResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CFollowAddBlockRespBuilder extends Message.Builder<CFollowAddBlockResp, CFollowAddBlockRespBuilder> {

  public CFollowAddBlockRespBuilder() {
  }

  @Override
  public CFollowAddBlockResp build() {
    return new CFollowAddBlockResp(buildUnknownFields());
  }
}
