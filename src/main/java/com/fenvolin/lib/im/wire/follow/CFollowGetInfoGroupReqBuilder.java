package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

/**
 * Builder of {@link CFollowGetInfoGroupReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CFollowGetInfoGroupReqBuilder extends Message.Builder<CFollowGetInfoGroupReq, CFollowGetInfoGroupReqBuilder> {
  public Long uid;
  public Long gid;

  public CFollowGetInfoGroupReqBuilder() {
  }

  @Override
  public CFollowGetInfoGroupReq build() {
    return new CFollowGetInfoGroupReq(uid, gid, buildUnknownFields());
  }
}
