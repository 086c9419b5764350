package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupAddMemberAckResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupAddMemberAckRespBuilder extends Message.Builder<CGroupAddMemberAckResp, CGroupAddMemberAckRespBuilder> {

  public CGroupAddMemberAckRespBuilder() {
  }

  @Override
  public CGroupAddMemberAckResp build() {
    return new CGroupAddMemberAckResp(buildUnknownFields());
  }
}
