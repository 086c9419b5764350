package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupSetNicknameResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupSetNicknameRespBuilder extends Message.Builder<CGroupSetNicknameResp, CGroupSetNicknameRespBuilder> {

  public CGroupSetNicknameRespBuilder() {
  }

  @Override
  public CGroupSetNicknameResp build() {
    return new CGroupSetNicknameResp(buildUnknownFields());
  }
}
