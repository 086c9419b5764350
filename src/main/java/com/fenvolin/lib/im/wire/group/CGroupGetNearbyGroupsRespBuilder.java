package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.util.List;

/**
 * Builder of {@link CGroupGetNearbyGroupsResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupGetNearbyGroupsRespBuilder extends Message.Builder<CGroupGetNearbyGroupsResp, CGroupGetNearbyGroupsRespBuilder> {
  public List<CGroupInfoDetail> group_infos;
  public Integer nearby_count;

  public CGroupGetNearbyGroupsRespBuilder() {
    group_infos = Internal.newMutableList();
  }

  @Override
  public CGroupGetNearbyGroupsResp build() {
    return new CGroupGetNearbyGroupsResp(group_infos, nearby_count, buildUnknownFields());
  }
}
