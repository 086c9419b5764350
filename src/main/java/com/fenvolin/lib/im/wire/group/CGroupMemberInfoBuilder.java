package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupMemberInfo} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupMemberInfoBuilder extends Message.Builder<CGroupMemberInfo, CGroupMemberInfoBuilder> {
  public Long member_uid;
  public Integer member_type;
  public String nickname;
  public Long silenced;

  public CGroupMemberInfoBuilder() {
  }

  @Override
  public CGroupMemberInfo build() {
    return new CGroupMemberInfo(member_uid, member_type, nickname, silenced, buildUnknownFields());
  }
}
