package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;

/**
 * Builder of {@link CUserLogoutBySidResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CUserLogoutBySidRespBuilder extends Message.Builder<CUserLogoutBySidResp, CUserLogoutBySidRespBuilder> {

  public CUserLogoutBySidRespBuilder() {
  }

  @Override
  public CUserLogoutBySidResp build() {
    return new CUserLogoutBySidResp(buildUnknownFields());
  }
}
