/*
 * Carries one optional 64-bit uid as an immutable Wire protobuf message, encoded through the
 * shared ADAPTER, with edited copies made through newBuilder.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CUserRouterUidResp extends Message<CUserRouterUidResp, CUserRouterUidRespBuilder> {
  public static final ProtoAdapter<CUserRouterUidResp> ADAPTER = new CUserRouterUidRespAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor does not fall back to this value, so uid can be null.
   */
  public static final Long DEFAULT_UID = 0L;

  /**
   * UINT64 on the wire but held in a signed Long, so a wire value of 2^64 - 1 reads as -1.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uid;

  // Never runs; only keeps a reference to Hack.
  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public CUserRouterUidResp(Long uid) {
    this(uid, ByteString.EMPTY);
  }

  public CUserRouterUidResp(Long uid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uid = uid;
  }

  @Override
  public CUserRouterUidRespBuilder newBuilder() {
    CUserRouterUidRespBuilder builder = new CUserRouterUidRespBuilder();
    builder.uid = uid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CUserRouterUidResp)) return false;
    CUserRouterUidResp o = (CUserRouterUidResp) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(uid, o.uid);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode. With h the unknown-field hash, the result is h*37 plus
    // uid's hash, or just h*37 when uid is null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uid != null) builder.append(", uid=").append(uid);
    // uid=42 gives ", uid=42" and then CUserRouterUidResp{uid=42}; a null uid gives
    // CUserRouterUidResp{}.
    return builder.replace(0, 2, "CUserRouterUidResp{").append('}').toString();
  }
}
