package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupSetInfoResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupSetInfoRespBuilder extends Message.Builder<CGroupSetInfoResp, CGroupSetInfoRespBuilder> {

  public CGroupSetInfoRespBuilder() {
  }

  @Override
  public CGroupSetInfoResp build() {
    return new CGroupSetInfoResp(buildUnknownFields());
  }
}
