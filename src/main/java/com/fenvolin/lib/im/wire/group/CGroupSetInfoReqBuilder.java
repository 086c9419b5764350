package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupSetInfoReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupSetInfoReqBuilder extends Message.Builder<CGroupSetInfoReq, CGroupSetInfoReqBuilder> {
  public Long gid;
  public String name;
  public String notes;
  public String headimg;
  public Integer join_type;
  public Integer disturb;
  public Integer mod_public;

  public CGroupSetInfoReqBuilder() {
  }

  @Override
  public CGroupSetInfoReq build() {
    return new CGroupSetInfoReq(gid, name, notes, headimg, join_type, disturb, mod_public, buildUnknownFields());
  }
}
