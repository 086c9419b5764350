/*
 * A protobuf response with no declared fields; the shared ADAPTER reads and writes its bytes, and
 * unrecognised content is kept as unknown fields, which newBuilder copies into the builder.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CUserLogoutBySidResp extends Message<CUserLogoutBySidResp, CUserLogoutBySidRespBuilder> {
  public static final ProtoAdapter<CUserLogoutBySidResp> ADAPTER = new CUserLogoutBySidRespAdapter();

  private static final long serialVersionUID = 0L;

  // Never runs; only keeps a reference to Hack.
  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public CUserLogoutBySidResp() {
    this(ByteString.EMPTY);
  }

  public CUserLogoutBySidResp(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public CUserLogoutBySidRespBuilder newBuilder() {
    CUserLogoutBySidRespBuilder builder = new CUserLogoutBySidRespBuilder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Unknown fields are ignored here, so any two instances are equal; hashCode returns a constant
    // to stay consistent with that.
    return other instanceof CUserLogoutBySidResp;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // On the empty builder, replace clamps end index 2 to length 0 and just inserts the name,
    // giving CUserLogoutBySidResp{}.
    return builder.replace(0, 2, "CUserLogoutBySidResp{").append('}').toString();
  }
}
