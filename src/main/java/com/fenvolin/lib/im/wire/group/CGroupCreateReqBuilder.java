package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupCreateReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupCreateReqBuilder extends Message.Builder<CGroupCreateReq, CGroupCreateReqBuilder> {
  public String name;
  public String notes;
  public String headimg;
  public Double latitude;
  public Double longitude;
  public Integer join_type;
  public Long owner_uid;
  public Integer maxmember;
  public Integer official;

  public CGroupCreateReqBuilder() {
  }

  @Override
  public CGroupCreateReq build() {
    return new CGroupCreateReq(name, notes, headimg, latitude, longitude, join_type, owner_uid, maxmember, official, buildUnknownFields());
  }
}
