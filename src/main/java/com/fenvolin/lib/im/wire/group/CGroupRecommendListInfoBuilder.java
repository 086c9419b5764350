package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupRecommendListInfo} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupRecommendListInfoBuilder extends Message.Builder<CGroupRecommendListInfo, CGroupRecommendListInfoBuilder> {
  public Long list_id;
  public String title;
  public Integer total;

  public CGroupRecommendListInfoBuilder() {
  }

  @Override
  public CGroupRecommendListInfo build() {
    return new CGroupRecommendListInfo(list_id, title, total, buildUnknownFields());
  }
}
