package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

/**
 * Builder of {@link CFollowAddBlockReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CFollowAddBlockReqBuilder extends Message.Builder<CFollowAddBlockReq, CFollowAddBlockReqBuilder> {
  public Long block_uid;

  public CFollowAddBlockReqBuilder() {
  }

  @Override
  public CFollowAddBlockReq build() {
    return new CFollowAddBlockReq(block_uid, buildUnknownFields());
  }
}
