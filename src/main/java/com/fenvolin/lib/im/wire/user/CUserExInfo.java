/*
 * Immutable protobuf message pairing an optional unsigned 64-bit uid (tag 1) with an optional
 * unsigned 32-bit user_type (tag 2), and keeping any unknown fields. It serialises through the
 * shared ADAPTER. newBuilder copies every field and the unknown bytes so that an edited copy can
 * be built.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

/**
 * One exchanged uid and the user type it belongs to.
 */
public final class CUserExInfo extends Message<CUserExInfo, CUserExInfoBuilder> {
  /**
   * The single adapter handed to the base class. CUserExchangeUIDRespAdapter also uses it to
   * encode and decode each element of its repeated list.
   */
  public static final ProtoAdapter<CUserExInfo> ADAPTER = new CUserExInfoAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer user_type;

  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * Creates the message with no unknown fields. A null argument means that field is absent on the
   * wire.
   */
  public CUserExInfo(Long uid, Integer user_type) {
    this(uid, user_type, ByteString.EMPTY);
  }

  public CUserExInfo(Long uid, Integer user_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uid = uid;
    this.user_type = user_type;
  }

  @Override
  public CUserExInfoBuilder newBuilder() {
    CUserExInfoBuilder builder = new CUserExInfoBuilder();
    builder.uid = uid;
    builder.user_type = user_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CUserExInfo)) return false;
    CUserExInfo o = (CUserExInfo) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(uid, o.uid)
        && Internal.equals(user_type, o.user_type);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in the inherited hashCode field. A real hash of 0 cannot be told
    // apart from the unset marker, so it is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uid != null) builder.append(", uid=").append(uid);
    if (user_type != null) builder.append(", user_type=").append(user_type);
    // The leading ", " of the first appended field is replaced by the class name. For example,
    // uid=7 and user_type=2 give CUserExInfo{uid=7, user_type=2}, and with no fields set the
    // result is CUserExInfo{}.
    return builder.replace(0, 2, "CUserExInfo{").append('}').toString();
  }
}
