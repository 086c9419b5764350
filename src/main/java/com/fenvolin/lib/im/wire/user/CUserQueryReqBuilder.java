package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.util.List;

/**
 * Builder of {@link CUserQueryReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CUserQueryReqBuilder extends Message.Builder<CUserQueryReq, CUserQueryReqBuilder> {
  public List<Long> uids;
  public List<Integer> fields;

  public CUserQueryReqBuilder() {
    uids = Internal.newMutableList();
    fields = Internal.newMutableList();
  }

  @Override
  public CUserQueryReq build() {
    return new CUserQueryReq(uids, fields, buildUnknownFields());
  }
}
