package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;

/**
 * Builder of {@link CUserGetVCodeReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CUserGetVCodeReqBuilder extends Message.Builder<CUserGetVCodeReq, CUserGetVCodeReqBuilder> {

  public CUserGetVCodeReqBuilder() {
  }

  @Override
  public CUserGetVCodeReq build() {
    return new CUserGetVCodeReq(buildUnknownFields());
  }
}
