package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

/**
 * Builder of {@link CFollowGetInfoGroupResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CFollowGetInfoGroupRespBuilder extends Message.Builder<CFollowGetInfoGroupResp, CFollowGetInfoGroupRespBuilder> {
  public com.fenvolin.lib.im.wire.follow.CContactInfo contact_info;
  public Integer watchable;
  public String nickname;
  public Integer silence;
  public Integer mem_type;

  public CFollowGetInfoGroupRespBuilder() {
  }

  @Override
  public CFollowGetInfoGroupResp build() {
    return new CFollowGetInfoGroupResp(contact_info, watchable, nickname, silence, mem_type, buildUnknownFields());
  }
}
