/*
 * Mutable counterpart of CGroupInfoDetail: callers and the adapter set the public fields directly,
 * and build copies them, together with the collected unknown bytes, into a new immutable message.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupInfoDetail} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupInfoDetailBuilder extends Message.Builder<CGroupInfoDetail, CGroupInfoDetailBuilder> {
  public Long gid;
  public String name;
  public String notes;
  public String headimg;
  public Integer join_type;
  public Long owner_uid;
  public Integer distance;
  public Integer maxmember;
  public String share_url;
  public CGroupSignProperty sign_property;
  public Integer disturb;
  public Integer member_type;

  public CGroupInfoDetailBuilder() {
  }

  @Override
  public CGroupInfoDetail build() {
    // Fields left unset become null in the message; nothing is validated.
    return new CGroupInfoDetail(gid, name, notes, headimg, join_type, owner_uid, distance, maxmember, share_url, sign_property, disturb, member_type, buildUnknownFields());
  }
}
