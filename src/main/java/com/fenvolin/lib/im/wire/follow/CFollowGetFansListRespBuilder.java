package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.util.List;

/**
 * Builder of {@link CFollowGetFansListResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CFollowGetFansListRespBuilder extends Message.Builder<CFollowGetFansListResp, CFollowGetFansListRespBuilder> {
  public List<com.fenvolin.lib.im.wire.follow.CFansInfo> fans_infos;

  public CFollowGetFansListRespBuilder() {
    fans_infos = Internal.newMutableList();
  }

  @Override
  public CFollowGetFansListResp build() {
    return new CFollowGetFansListResp(fans_infos, buildUnknownFields());
  }
}
