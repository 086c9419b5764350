package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupDeleteMemberResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupDeleteMemberRespBuilder extends Message.Builder<CGroupDeleteMemberResp, CGroupDeleteMemberRespBuilder> {

  public CGroupDeleteMemberRespBuilder() {
  }

  @Override
  public CGroupDeleteMemberResp build() {
    return new CGroupDeleteMemberResp(buildUnknownFields());
  }
}
