/*
 * Holds a request that pairs an optional 64-bit uid with a repeated list of CFieldInfo messages,
 * as an immutable Wire protobuf message encoded through the shared ADAPTER. The list is kept as a
 * read-only copy, and newBuilder gives the builder a mutable copy, so edits there never reach this
 * instance. equals and hashCode compare uid, the list and the unknown fields.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import java.util.List;

import okio.ByteString;

public final class CUserSetInfoReq extends Message<CUserSetInfoReq, CUserSetInfoReqBuilder> {
  public static final ProtoAdapter<CUserSetInfoReq> ADAPTER = new CUserSetInfoReqAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by the constructor, so uid can be null.
   */
  public static final Long DEFAULT_UID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uid;

  /**
   * Each CFieldInfo is written under tag 2 as a nested message by CFieldInfo's own ADAPTER, and
   * list order is kept.
   */
  @WireField(
      tag = 2,
      adapter = "com.fenvolin.lib.im.wire.user.CFieldInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CFieldInfo> infos;

  // Never runs; only keeps a reference to Hack.
  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public CUserSetInfoReq(Long uid, List<CFieldInfo> infos) {
    this(uid, infos, ByteString.EMPTY);
  }

  /**
   * uid is stored as given, but infos goes through Internal.immutableCopyOf, so the caller may
   * keep changing its own list afterwards.
   */
  public CUserSetInfoReq(Long uid, List<CFieldInfo> infos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uid = uid;
    this.infos = Internal.immutableCopyOf("infos", infos);
  }

  @Override
  public CUserSetInfoReqBuilder newBuilder() {
    CUserSetInfoReqBuilder builder = new CUserSetInfoReqBuilder();
    builder.uid = uid;
    builder.infos = Internal.copyOf("infos", infos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CUserSetInfoReq)) return false;
    CUserSetInfoReq o = (CUserSetInfoReq) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(uid, o.uid)
        && Internal.equals(infos, o.infos);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      // uid adds 0 when null, while infos adds 1 when null. That is the same value an empty list
      // hashes to, so null and empty infos hash alike.
      result = result * 37 + (infos != null ? infos.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uid != null) builder.append(", uid=").append(uid);
    if (infos != null) builder.append(", infos=").append(infos);
    // Empty infos still prints: uid=3 with no infos gives CUserSetInfoReq{uid=3, infos=[]}.
    return builder.replace(0, 2, "CUserSetInfoReq{").append('}').toString();
  }
}
