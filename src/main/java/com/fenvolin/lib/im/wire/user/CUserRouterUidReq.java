/*
 * Holds a routing request made of three optional fields, a seller id string, a buyer id string and
 * a 64-bit user id, as an immutable Wire protobuf message encoded by the shared ADAPTER. Instances
 * come from the constructor or from a builder returned by newBuilder. equals and hashCode weigh
 * the unknown fields alongside the three known ones, and the hash is cached after first use.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CUserRouterUidReq extends Message<CUserRouterUidReq, CUserRouterUidReqBuilder> {
  public static final ProtoAdapter<CUserRouterUidReq> ADAPTER = new CUserRouterUidReqAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are constants only. The constructor keeps nulls as they are, so readers have to
   * handle a null seller_id, buyer_id or user_id.
   */
  public static final String DEFAULT_SELLER_ID = "";

  public static final String DEFAULT_BUYER_ID = "";

  public static final Long DEFAULT_USER_ID = 0L;

  /**
   * seller_id and buyer_id are strings on tags 1 and 2. user_id on tag 3 is a UINT64 held in a
   * signed Long, so values past 9223372036854775807 appear negative in Java.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String seller_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String buyer_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long user_id;

  // Never runs; only keeps a reference to Hack.
  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public CUserRouterUidReq(String seller_id, String buyer_id, Long user_id) {
    this(seller_id, buyer_id, user_id, ByteString.EMPTY);
  }

  /**
   * Field values are stored exactly as passed; unknownFields keeps any tags the decoder could not
   * map, so a round trip preserves them.
   */
  public CUserRouterUidReq(String seller_id, String buyer_id, Long user_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.seller_id = seller_id;
    this.buyer_id = buyer_id;
    this.user_id = user_id;
  }

  /**
   * All three fields and the unknown fields go into the new builder, so building it straight away
   * gives a message equal to this one.
   */
  @Override
  public CUserRouterUidReqBuilder newBuilder() {
    CUserRouterUidReqBuilder builder = new CUserRouterUidReqBuilder();
    builder.seller_id = seller_id;
    builder.buyer_id = buyer_id;
    builder.user_id = user_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CUserRouterUidReq)) return false;
    CUserRouterUidReq o = (CUserRouterUidReq) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(seller_id, o.seller_id)
        && Internal.equals(buyer_id, o.buyer_id)
        && Internal.equals(user_id, o.user_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Worked example, with unknown-field hash h and only buyer_id set to b: null seller_id gives
    // h*37, then buyer_id gives h*37*37 + b.hashCode(), and null user_id multiplies that by 37.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (seller_id != null ? seller_id.hashCode() : 0);
      result = result * 37 + (buyer_id != null ? buyer_id.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (seller_id != null) builder.append(", seller_id=").append(seller_id);
    if (buyer_id != null) builder.append(", buyer_id=").append(buyer_id);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    // Fields appear in tag order, so seller_id=s with user_id=9 gives
    // CUserRouterUidReq{seller_id=s, user_id=9}.
    return builder.replace(0, 2, "CUserRouterUidReq{").append('}').toString();
  }
}
