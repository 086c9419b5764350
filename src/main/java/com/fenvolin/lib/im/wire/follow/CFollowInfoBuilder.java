package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

import okio.ByteString;

/**
 * Builder of {@link CFollowInfo} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CFollowInfoBuilder extends Message.Builder<CFollowInfo, CFollowInfoBuilder> {
  public Long uid;
  public Integer tid;
  public String memo;
  public ByteString last_msg_data;
  public Integer unread;
  public String headimg;
  public Integer isblock;
  public String shop_id;

  public CFollowInfoBuilder() {
  }

  @Override
  public CFollowInfo build() {
    return new CFollowInfo(uid, tid, memo, last_msg_data, unread, headimg, isblock, shop_id, buildUnknownFields());
  }
}
