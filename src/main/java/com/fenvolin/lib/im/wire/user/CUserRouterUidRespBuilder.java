package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;

/**
 * Builder of {@link CUserRouterUidResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CUserRouterUidRespBuilder extends Message.Builder<CUserRouterUidResp, CUserRouterUidRespBuilder> {
  public Long uid;

  public CUserRouterUidRespBuilder() {
  }

  @Override
  public CUserRouterUidResp build() {
    return new CUserRouterUidResp(uid, buildUnknownFields());
  }
}
