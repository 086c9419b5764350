/*
 * Defines an empty protobuf request message for asking for a verification code; the default
 * constructor starts with no unknown fields, and the builder copies any decoded ones so rebuilding
 * keeps them.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.qualator.hack.Hack;

import okio.ByteString;

/**
 * 请求验证码
 */
public final class CUserGetVCodeReq extends Message<CUserGetVCodeReq, CUserGetVCodeReqBuilder> {
  public static final ProtoAdapter<CUserGetVCodeReq> ADAPTER = new CUserGetVCodeReqAdapter();

  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public CUserGetVCodeReq() {
    this(ByteString.EMPTY);
  }

  public CUserGetVCodeReq(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public CUserGetVCodeReqBuilder newBuilder() {
    CUserGetVCodeReqBuilder builder = new CUserGetVCodeReqBuilder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // With no declared fields, two requests are equal only when their unknown field bytes match.
    return other instanceof CUserGetVCodeReq
            && unknownFields().equals(((CUserGetVCodeReq) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // On an empty builder this replace acts as an insert, so the result is CUserGetVCodeReq{}.
    return builder.replace(0, 2, "CUserGetVCodeReq{").append('}').toString();
  }

  private static final long serialVersionUID = 0L;
}
