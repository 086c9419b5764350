package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.util.List;

/**
 * Builder of {@link CFollowGetInfosResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CFollowGetInfosRespBuilder extends Message.Builder<CFollowGetInfosResp, CFollowGetInfosRespBuilder> {
  public List<com.fenvolin.lib.im.wire.follow.CContactInfo> follow_infos;

  public CFollowGetInfosRespBuilder() {
    follow_infos = Internal.newMutableList();
  }

  @Override
  public CFollowGetInfosResp build() {
    return new CFollowGetInfosResp(follow_infos, buildUnknownFields());
  }
}
