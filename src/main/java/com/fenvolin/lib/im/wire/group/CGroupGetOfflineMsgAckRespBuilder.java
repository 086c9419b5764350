package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupGetOfflineMsgAckResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupGetOfflineMsgAckRespBuilder extends Message.Builder<CGroupGetOfflineMsgAckResp, CGroupGetOfflineMsgAckRespBuilder> {

  public CGroupGetOfflineMsgAckRespBuilder() {
  }

  @Override
  public CGroupGetOfflineMsgAckResp build() {
    return new CGroupGetOfflineMsgAckResp(buildUnknownFields());
  }
}
