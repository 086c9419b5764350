package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

/**
 * Builder of {@link CUserGetVCodeResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CUserGetVCodeRespBuilder extends Message.Builder<CUserGetVCodeResp, CUserGetVCodeRespBuilder> {
  public ByteString vcode_session;
  public List<ByteString> vcode_picdata;

  public CUserGetVCodeRespBuilder() {
    vcode_picdata = Internal.newMutableList();
  }

  @Override
  public CUserGetVCodeResp build() {
    return new CUserGetVCodeResp(vcode_session, vcode_picdata, buildUnknownFields());
  }
}
