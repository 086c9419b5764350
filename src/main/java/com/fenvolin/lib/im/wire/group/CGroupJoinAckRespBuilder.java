package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupJoinAckResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupJoinAckRespBuilder extends Message.Builder<CGroupJoinAckResp, CGroupJoinAckRespBuilder> {

  public CGroupJoinAckRespBuilder() {
  }

  @Override
  public CGroupJoinAckResp build() {
    return new CGroupJoinAckResp(buildUnknownFields());
  }
}
