package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.util.List;

/**
 * Builder of {@link CGroupGetRecommendListResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupGetRecommendListRespBuilder extends Message.Builder<CGroupGetRecommendListResp, CGroupGetRecommendListRespBuilder> {
  public List<CGroupRecommendListInfo> recommend_list;

  public CGroupGetRecommendListRespBuilder() {
    recommend_list = Internal.newMutableList();
  }

  @Override
  public CGroupGetRecommendListResp build() {
    return new CGroupGetRecommendListResp(recommend_list, buildUnknownFields());
  }
}
