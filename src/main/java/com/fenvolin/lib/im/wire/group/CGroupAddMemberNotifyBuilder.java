package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

import okio.ByteString;

/**
 * Builder of {@link CGroupAddMemberNotify} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupAddMemberNotifyBuilder extends Message.Builder<CGroupAddMemberNotify, CGroupAddMemberNotifyBuilder> {
  public Long gid;
  public Long from_uid;
  public ByteString session;
  public Long msgid;

  public CGroupAddMemberNotifyBuilder() {
  }

  @Override
  public CGroupAddMemberNotify build() {
    return new CGroupAddMemberNotify(gid, from_uid, session, msgid, buildUnknownFields());
  }
}
