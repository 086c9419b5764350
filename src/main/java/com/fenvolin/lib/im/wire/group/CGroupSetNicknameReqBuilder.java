package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupSetNicknameReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupSetNicknameReqBuilder extends Message.Builder<CGroupSetNicknameReq, CGroupSetNicknameReqBuilder> {
  public Long gid;
  public Long uid;
  public String nickname;

  public CGroupSetNicknameReqBuilder() {
  }

  @Override
  public CGroupSetNicknameReq build() {
    return new CGroupSetNicknameReq(gid, uid, nickname, buildUnknownFields());
  }
}
