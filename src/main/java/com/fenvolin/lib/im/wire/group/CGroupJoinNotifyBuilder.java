package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupJoinNotify} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupJoinNotifyBuilder extends Message.Builder<CGroupJoinNotify, CGroupJoinNotifyBuilder> {
  public Long gid;
  public Long join_uid;
  public String note;
  public String session;
  public Long msgid;

  public CGroupJoinNotifyBuilder() {
  }

  @Override
  public CGroupJoinNotify build() {
    return new CGroupJoinNotify(gid, join_uid, note, session, msgid, buildUnknownFields());
  }
}
