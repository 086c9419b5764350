package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupSetAdminReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupSetAdminReqBuilder extends Message.Builder<CGroupSetAdminReq, CGroupSetAdminReqBuilder> {
  public Long admin_uid;

  public CGroupSetAdminReqBuilder() {
  }

  @Override
  public CGroupSetAdminReq build() {
    return new CGroupSetAdminReq(admin_uid, buildUnknownFields());
  }
}
