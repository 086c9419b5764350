package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;

/**
 * Builder of {@link CUserLogoutBySidReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CUserLogoutBySidReqBuilder extends Message.Builder<CUserLogoutBySidReq, CUserLogoutBySidReqBuilder> {
  public String sid;
  public String uss;

  public CUserLogoutBySidReqBuilder() {
  }

  @Override
  public CUserLogoutBySidReq build() {
    return new CUserLogoutBySidReq(sid, uss, buildUnknownFields());
  }
}
