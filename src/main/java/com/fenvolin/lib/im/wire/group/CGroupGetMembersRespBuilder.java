package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.util.List;

/**
 * Builder of {@link CGroupGetMembersResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupGetMembersRespBuilder extends Message.Builder<CGroupGetMembersResp, CGroupGetMembersRespBuilder> {
  public List<CGroupMemberInfo> group_member_infos;

  public CGroupGetMembersRespBuilder() {
    group_member_infos = Internal.newMutableList();
  }

  @Override
  public CGroupGetMembersResp build() {
    return new CGroupGetMembersResp(group_member_infos, buildUnknownFields());
  }
}
