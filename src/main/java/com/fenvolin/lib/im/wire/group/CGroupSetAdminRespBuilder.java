package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupSetAdminResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupSetAdminRespBuilder extends Message.Builder<CGroupSetAdminResp, CGroupSetAdminRespBuilder> {

  public CGroupSetAdminRespBuilder() {
  }

  @Override
  public CGroupSetAdminResp build() {
    return new CGroupSetAdminResp(buildUnknownFields());
  }
}
