package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupGetRecommendChildReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupGetRecommendChildReqBuilder extends Message.Builder<CGroupGetRecommendChildReq, CGroupGetRecommendChildReqBuilder> {
  public Long list_id;
  public Double latitude;
  public Double longitude;
  public Integer limit;
  public Integer page;

  public CGroupGetRecommendChildReqBuilder() {
  }

  @Override
  public CGroupGetRecommendChildReq build() {
    return new CGroupGetRecommendChildReq(list_id, latitude, longitude, limit, page, buildUnknownFields());
  }
}
