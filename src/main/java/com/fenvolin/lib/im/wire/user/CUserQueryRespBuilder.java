package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.util.List;

/**
 * Builder of {@link CUserQueryResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CUserQueryRespBuilder extends Message.Builder<CUserQueryResp, CUserQueryRespBuilder> {
  public List<CUserInfo> user_infos;

  public CUserQueryRespBuilder() {
    user_infos = Internal.newMutableList();
  }

  @Override
  public CUserQueryResp build() {
    return new CUserQueryResp(user_infos, buildUnknownFields());
  }
}
