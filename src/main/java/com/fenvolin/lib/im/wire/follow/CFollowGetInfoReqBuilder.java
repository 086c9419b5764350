package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

/**
 * Builder of {@link CFollowGetInfoReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CFollowGetInfoReqBuilder extends Message.Builder<CFollowGetInfoReq, CFollowGetInfoReqBuilder> {
  public Long uid;

  public CFollowGetInfoReqBuilder() {
  }

  @Override
  public CFollowGetInfoReq build() {
    return new CFollowGetInfoReq(uid, buildUnknownFields());
  }
}
