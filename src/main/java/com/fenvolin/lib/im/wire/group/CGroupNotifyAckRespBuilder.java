package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupNotifyAckResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupNotifyAckRespBuilder extends Message.Builder<CGroupNotifyAckResp, CGroupNotifyAckRespBuilder> {

  public CGroupNotifyAckRespBuilder() {
  }

  @Override
  public CGroupNotifyAckResp build() {
    return new CGroupNotifyAckResp(buildUnknownFields());
  }
}
