package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.util.List;

/**
 * Builder of {@link CFollowGetInfosReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CFollowGetInfosReqBuilder extends Message.Builder<CFollowGetInfosReq, CFollowGetInfosReqBuilder> {
  public List<Long> uids;

  public CFollowGetInfosReqBuilder() {
    uids = Internal.newMutableList();
  }

  @Override
  public CFollowGetInfosReq build() {
    return new CFollowGetInfosReq(uids, buildUnknownFields());
  }
}
