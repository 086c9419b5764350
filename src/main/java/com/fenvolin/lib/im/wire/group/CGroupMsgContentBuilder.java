package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupMsgContent} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupMsgContentBuilder extends Message.Builder<CGroupMsgContent, CGroupMsgContentBuilder> {
  public Long from_uid;
  public Long gid;
  public Long time;
  public Long msgid;
  public String msg_data;
  public Integer msg_media_type;
  public String detail;
  public Integer all_flag;

  public CGroupMsgContentBuilder() {
  }

  @Override
  public CGroupMsgContent build() {
    return new CGroupMsgContent(from_uid, gid, time, msgid, msg_data, msg_media_type, detail, all_flag, buildUnknownFields());
  }
}
