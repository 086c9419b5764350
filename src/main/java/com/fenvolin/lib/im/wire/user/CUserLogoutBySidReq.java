/*
 * Carries a logout request made of two optional strings, sid and uss, as an immutable Wire
 * protobuf message encoded through the shared ADAPTER. A modified copy is made by calling
 * newBuilder, editing the builder and building again. equals and hashCode compare the unknown
 * fields as well as sid and uss, while toString shows only the known fields.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CUserLogoutBySidReq extends Message<CUserLogoutBySidReq, CUserLogoutBySidReqBuilder> {
  public static final ProtoAdapter<CUserLogoutBySidReq> ADAPTER = new CUserLogoutBySidReqAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by the constructor; an absent sid stays null rather than becoming this empty
   * string.
   */
  public static final String DEFAULT_SID = "";

  public static final String DEFAULT_USS = "";

  /**
   * Field numbers 1 and 2 fix the wire layout. A value sent under any other tag lands in
   * unknownFields instead of these fields.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String uss;

  // Never runs; only keeps a reference to Hack.
  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public CUserLogoutBySidReq(String sid, String uss) {
    this(sid, uss, ByteString.EMPTY);
  }

  /**
   * Stores both strings as given, with no null checks; a null sid or uss is simply left out of
   * toString.
   */
  public CUserLogoutBySidReq(String sid, String uss, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.sid = sid;
    this.uss = uss;
  }

  @Override
  public CUserLogoutBySidReqBuilder newBuilder() {
    CUserLogoutBySidReqBuilder builder = new CUserLogoutBySidReqBuilder();
    builder.sid = sid;
    builder.uss = uss;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CUserLogoutBySidReq)) return false;
    CUserLogoutBySidReq o = (CUserLogoutBySidReq) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(sid, o.sid)
        && Internal.equals(uss, o.uss);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in the inherited hashCode field. The order sid then uss matters:
    // with unknown-field hash h the result is (h*37 + sid hash)*37 + uss hash, so swapping the two
    // values changes it.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (sid != null ? sid.hashCode() : 0);
      result = result * 37 + (uss != null ? uss.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (sid != null) builder.append(", sid=").append(sid);
    if (uss != null) builder.append(", uss=").append(uss);
    // With sid=a and uss null, the builder holds ", sid=a", whose leading two characters become
    // the prefix, giving CUserLogoutBySidReq{sid=a}.
    return builder.replace(0, 2, "CUserLogoutBySidReq{").append('}').toString();
  }
}
