package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupSignProperty} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupSignPropertyBuilder extends Message.Builder<CGroupSignProperty, CGroupSignPropertyBuilder> {
  public Integer official;

  public CGroupSignPropertyBuilder() {
  }

  @Override
  public CGroupSignProperty build() {
    return new CGroupSignProperty(official, buildUnknownFields());
  }
}
