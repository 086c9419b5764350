package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupSetNicknameNotify} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupSetNicknameNotifyBuilder extends Message.Builder<CGroupSetNicknameNotify, CGroupSetNicknameNotifyBuilder> {
  public Long gid;
  public Long uid;
  public Long msgid;
  public String nickname;

  public CGroupSetNicknameNotifyBuilder() {
  }

  @Override
  public CGroupSetNicknameNotify build() {
    return new CGroupSetNicknameNotify(gid, uid, msgid, nickname, buildUnknownFields());
  }
}
