package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

/**
 * Builder of {@link CFollowAddReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CFollowAddReqBuilder extends Message.Builder<CFollowAddReq, CFollowAddReqBuilder> {
  public Long add_uid;

  public CFollowAddReqBuilder() {
  }

  @Override
  public CFollowAddReq build() {
    return new CFollowAddReq(add_uid, buildUnknownFields());
  }
}
