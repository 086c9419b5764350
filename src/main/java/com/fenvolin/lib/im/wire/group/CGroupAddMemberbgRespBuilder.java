package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupAddMemberbgResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupAddMemberbgRespBuilder extends Message.Builder<CGroupAddMemberbgResp, CGroupAddMemberbgRespBuilder> {

  public CGroupAddMemberbgRespBuilder() {
  }

  @Override
  public CGroupAddMemberbgResp build() {
    return new CGroupAddMemberbgResp(buildUnknownFields());
  }
}
