package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;

/**
 * Builder of {@link CFieldInfo} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CFieldInfoBuilder extends Message.Builder<CFieldInfo, CFieldInfoBuilder> {
  public Integer field;
  public String value;

  public CFieldInfoBuilder() {
  }

  @Override
  public CFieldInfo build() {
    return new CFieldInfo(field, value, buildUnknownFields());
  }
}
