package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupDeleteMemberNotify} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupDeleteMemberNotifyBuilder extends Message.Builder<CGroupDeleteMemberNotify, CGroupDeleteMemberNotifyBuilder> {
  public Long gid;
  public Long del_uid;
  public Long msgid;

  public CGroupDeleteMemberNotifyBuilder() {
  }

  @Override
  public CGroupDeleteMemberNotify build() {
    return new CGroupDeleteMemberNotify(gid, del_uid, msgid, buildUnknownFields());
  }
}
