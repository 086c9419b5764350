package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;

/**
 * Builder of {@link CUserSetInfoResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CUserSetInfoRespBuilder extends Message.Builder<CUserSetInfoResp, CUserSetInfoRespBuilder> {

  public CUserSetInfoRespBuilder() {
  }

  @Override
  public CUserSetInfoResp build() {
    return new CUserSetInfoResp(buildUnknownFields());
  }
}
