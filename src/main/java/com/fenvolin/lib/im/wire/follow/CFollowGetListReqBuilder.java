package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

/**
 * Builder of {@link CFollowGetListReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CFollowGetListReqBuilder extends Message.Builder<CFollowGetListReq, CFollowGetListReqBuilder> {
  public Integer limit;
  public Integer page;

  public CFollowGetListReqBuilder() {
  }

  @Override
  public CFollowGetListReq build() {
    return new CFollowGetListReq(limit, page, buildUnknownFields());
  }
}
