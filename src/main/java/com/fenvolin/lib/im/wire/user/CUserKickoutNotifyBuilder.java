package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;

/**
 * Builder of {@link CUserKickoutNotify} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CUserKickoutNotifyBuilder extends Message.Builder<CUserKickoutNotify, CUserKickoutNotifyBuilder> {
  public KickoutReason reason;
  public Integer from_source_type;

  public CUserKickoutNotifyBuilder() {
  }

  @Override
  public CUserKickoutNotify build() {
    return new CUserKickoutNotify(reason, from_source_type, buildUnknownFields());
  }
}
