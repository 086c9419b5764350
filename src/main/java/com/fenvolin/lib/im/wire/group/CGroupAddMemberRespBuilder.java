package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupAddMemberResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupAddMemberRespBuilder extends Message.Builder<CGroupAddMemberResp, CGroupAddMemberRespBuilder> {

  public CGroupAddMemberRespBuilder() {
  }

  @Override
  public CGroupAddMemberResp build() {
    return new CGroupAddMemberResp(buildUnknownFields());
  }
}
