package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

import okio.ByteString;

/**
 * Builder of {@link CContactInfo} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CContactInfoBuilder extends Message.Builder<CContactInfo, CContactInfoBuilder> {
  public Long uid;
  public String sid;
  public String name;
  public ByteString last_msg_data;
  public Integer unread;
  public String headimg;
  public String memo;
  public Integer isblock;
  public String ex_info;
  public Long time;

  public CContactInfoBuilder() {
  }

  @Override
  public CContactInfo build() {
    return new CContactInfo(uid, sid, name, last_msg_data, unread, headimg, memo, isblock, ex_info, time, buildUnknownFields());
  }
}
