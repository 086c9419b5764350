package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupSilencedMemberNotify} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupSilencedMemberNotifyBuilder extends Message.Builder<CGroupSilencedMemberNotify, CGroupSilencedMemberNotifyBuilder> {
  public Long gid;
  public Long sil_uid;
  public Long msgid;
  public Long turn;

  public CGroupSilencedMemberNotifyBuilder() {
  }

  @Override
  public CGroupSilencedMemberNotify build() {
    return new CGroupSilencedMemberNotify(gid, sil_uid, msgid, turn, buildUnknownFields());
  }
}
