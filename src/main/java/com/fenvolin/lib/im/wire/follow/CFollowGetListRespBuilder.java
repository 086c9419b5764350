package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.util.List;

/**
 * Builder of {@link CFollowGetListResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CFollowGetListRespBuilder extends Message.Builder<CFollowGetListResp, CFollowGetListRespBuilder> {
  public List<com.fenvolin.lib.im.wire.follow.CFollowInfo> follow_infos;

  public CFollowGetListRespBuilder() {
    follow_infos = Internal.newMutableList();
  }

  @Override
  public CFollowGetListResp build() {
    return new CFollowGetListResp(follow_infos, buildUnknownFields());
  }
}
