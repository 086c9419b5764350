package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupSetMemTypeResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupSetMemTypeRespBuilder extends Message.Builder<CGroupSetMemTypeResp, CGroupSetMemTypeRespBuilder> {

  public CGroupSetMemTypeRespBuilder() {
  }

  @Override
  public CGroupSetMemTypeResp build() {
    return new CGroupSetMemTypeResp(buildUnknownFields());
  }
}
