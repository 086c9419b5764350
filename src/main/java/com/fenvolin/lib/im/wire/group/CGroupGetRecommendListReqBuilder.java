package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupGetRecommendListReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupGetRecommendListReqBuilder extends Message.Builder<CGroupGetRecommendListReq, CGroupGetRecommendListReqBuilder> {

  public CGroupGetRecommendListReqBuilder() {
  }

  @Override
  public CGroupGetRecommendListReq build() {
    return new CGroupGetRecommendListReq(buildUnknownFields());
  }
}
