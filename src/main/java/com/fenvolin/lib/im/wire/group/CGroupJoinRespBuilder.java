package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupJoinResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupJoinRespBuilder extends Message.Builder<CGroupJoinResp, CGroupJoinRespBuilder> {
  public Integer ack_val;

  public CGroupJoinRespBuilder() {
  }

  @Override
  public CGroupJoinResp build() {
    return new CGroupJoinResp(ack_val, buildUnknownFields());
  }
}
