/*
 * Mutable holder for the ten CUserLoginReq fields. Each field is set directly before calling
 * build.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;

import okio.ByteString;

/**
 * Builder of {@link CUserLoginReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CUserLoginReqBuilder extends Message.Builder<CUserLoginReq, CUserLoginReqBuilder> {
  public String username;
  public String passwd;
  public ByteString im_token;
  public String sid;
  public String uss;
  public String client_version;
  public ByteString device_token;
  public String wx_openid;
  public String wx_openid_secret;
  public EConstPBUserTypes user_type;

  public CUserLoginReqBuilder() {
  }

  @Override
  public CUserLoginReq build() {
    // The arguments are positional, and many of them are Strings. Swapping two of them would still
    // compile but would silently put values under the wrong field.
    return new CUserLoginReq(username, passwd, im_token, sid, uss, client_version, device_token, wx_openid, wx_openid_secret, user_type, buildUnknownFields());
  }
}
