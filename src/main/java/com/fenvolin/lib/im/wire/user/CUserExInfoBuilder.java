package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;

/**
 * Builder of {@link CUserExInfo} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CUserExInfoBuilder extends Message.Builder<CUserExInfo, CUserExInfoBuilder> {
  public Long uid;
  public Integer user_type;

  public CUserExInfoBuilder() {
  }

  @Override
  public CUserExInfo build() {
    return new CUserExInfo(uid, user_type, buildUnknownFields());
  }
}
