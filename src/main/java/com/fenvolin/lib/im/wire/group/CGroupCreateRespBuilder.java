package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupCreateResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupCreateRespBuilder extends Message.Builder<CGroupCreateResp, CGroupCreateRespBuilder> {
  public Long gid;
  public String name;
  public String notes;
  public String headimg;
  public Integer join_type;
  public String share_url;

  public CGroupCreateRespBuilder() {
  }

  @Override
  public CGroupCreateResp build() {
    return new CGroupCreateResp(gid, name, notes, headimg, join_type, share_url, buildUnknownFields());
  }
}
