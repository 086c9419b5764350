package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.util.List;

/**
 * Builder of {@link CGroupGetRecommendChildResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupGetRecommendChildRespBuilder extends Message.Builder<CGroupGetRecommendChildResp, CGroupGetRecommendChildRespBuilder> {
  public List<CGroupInfoDetail> group_infos;

  public CGroupGetRecommendChildRespBuilder() {
    group_infos = Internal.newMutableList();
  }

  @Override
  public CGroupGetRecommendChildResp build() {
    return new CGroupGetRecommendChildResp(group_infos, buildUnknownFields());
  }
}
