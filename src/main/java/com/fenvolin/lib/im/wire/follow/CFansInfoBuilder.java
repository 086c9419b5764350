package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

/**
 * Builder of {@link CFansInfo} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CFansInfoBuilder extends Message.Builder<CFansInfo, CFansInfoBuilder> {
  public Long uid;
  public Long last_msgid;

  public CFansInfoBuilder() {
  }

  @Override
  public CFansInfo build() {
    return new CFansInfo(uid, last_msgid, buildUnknownFields());
  }
}
