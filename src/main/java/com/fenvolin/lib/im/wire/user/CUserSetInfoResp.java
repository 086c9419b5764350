/*
 * A protobuf response with no declared fields, so its only content is the unknown-field bytes held
 * by the Message base class; the static ADAPTER is handed to every instance for its wire format.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CUserSetInfoResp extends Message<CUserSetInfoResp, CUserSetInfoRespBuilder> {
  public static final ProtoAdapter<CUserSetInfoResp> ADAPTER = new CUserSetInfoRespAdapter();

  private static final long serialVersionUID = 0L;

  // Never runs; only keeps a reference to Hack.
  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public CUserSetInfoResp() {
    this(ByteString.EMPTY);
  }

  public CUserSetInfoResp(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public CUserSetInfoRespBuilder newBuilder() {
    // Copying unknownFields into the fresh builder carries over content this class does not model.
    CUserSetInfoRespBuilder builder = new CUserSetInfoRespBuilder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Two instances are equal when their unknown fields are equal.
    return other instanceof CUserSetInfoResp
            && unknownFields().equals(((CUserSetInfoResp) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Hashes the same bytes that equals compares, so equal messages get equal hash codes.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder has length 0, so replace(0, 2, ...) clamps and inserts, yielding
    // CUserSetInfoResp{}; unknown-field content is not printed.
    return builder.replace(0, 2, "CUserSetInfoResp{").append('}').toString();
  }
}
