package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;

/**
 * Builder of {@link CUserRouterUidReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CUserRouterUidReqBuilder extends Message.Builder<CUserRouterUidReq, CUserRouterUidReqBuilder> {
  public String seller_id;
  public String buyer_id;
  public Long user_id;

  public CUserRouterUidReqBuilder() {
  }

  @Override
  public CUserRouterUidReq build() {
    return new CUserRouterUidReq(seller_id, buyer_id, user_id, buildUnknownFields());
  }
}
