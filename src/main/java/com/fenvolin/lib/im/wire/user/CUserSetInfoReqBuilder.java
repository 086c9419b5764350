package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.util.List;

/**
 * Builder of {@link CUserSetInfoReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CUserSetInfoReqBuilder extends Message.Builder<CUserSetInfoReq, CUserSetInfoReqBuilder> {
  public Long uid;
  public List<CFieldInfo> infos;

  public CUserSetInfoReqBuilder() {
    infos = Internal.newMutableList();
  }

  @Override
  public CUserSetInfoReq build() {
    return new CUserSetInfoReq(uid, infos, buildUnknownFields());
  }
}
