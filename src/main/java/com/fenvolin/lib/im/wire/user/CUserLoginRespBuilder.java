package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;

/**
 * Builder of {@link CUserLoginResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CUserLoginRespBuilder extends Message.Builder<CUserLoginResp, CUserLoginRespBuilder> {
  public Long uid;
  public String username;
  public String im_token;

  public CUserLoginRespBuilder() {
  }

  @Override
  public CUserLoginResp build() {
    return new CUserLoginResp(uid, username, im_token, buildUnknownFields());
  }
}
