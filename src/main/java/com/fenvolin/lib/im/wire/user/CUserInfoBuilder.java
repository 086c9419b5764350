package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.util.List;

/**
 * Builder of {@link CUserInfo} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CUserInfoBuilder extends Message.Builder<CUserInfo, CUserInfoBuilder> {
  public Long uid;
  public List<CFieldInfo> infos;

  public CUserInfoBuilder() {
    infos = Internal.newMutableList();
  }

  @Override
  public CUserInfo build() {
    return new CUserInfo(uid, infos, buildUnknownFields());
  }
}
