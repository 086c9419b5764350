package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.util.List;

/**
 * Builder of {@link CUserExchangeUIDResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CUserExchangeUIDRespBuilder extends Message.Builder<CUserExchangeUIDResp, CUserExchangeUIDRespBuilder> {
  public Long uid;
  public List<CUserExInfo> uids;

  public CUserExchangeUIDRespBuilder() {
    uids = Internal.newMutableList();
  }

  @Override
  public CUserExchangeUIDResp build() {
    return new CUserExchangeUIDResp(uid, uids, buildUnknownFields());
  }
}
