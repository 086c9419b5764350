package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupSetSilencedResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupSetSilencedRespBuilder extends Message.Builder<CGroupSetSilencedResp, CGroupSetSilencedRespBuilder> {

  public CGroupSetSilencedRespBuilder() {
  }

  @Override
  public CGroupSetSilencedResp build() {
    return new CGroupSetSilencedResp(buildUnknownFields());
  }
}
