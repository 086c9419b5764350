/*
 * Immutable Wire protobuf message carrying two optional unsigned 64-bit ids, uid under tag 1 and
 * gid under tag 2, together with any unrecognized wire bytes. ADAPTER, handed to the base class by
 * the constructor, does the encoding. newBuilder copies both ids and the unknown bytes into
 * CFollowGetInfoGroupReqBuilder. equals, hashCode and toString treat a null id as an unset field.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CFollowGetInfoGroupReq extends Message<CFollowGetInfoGroupReq, CFollowGetInfoGroupReqBuilder> {
  public static final ProtoAdapter<CFollowGetInfoGroupReq> ADAPTER = new CFollowGetInfoGroupReqAdapter();

  /**
   * Neither default is applied here: a null id passed to the constructor stays null in the field.
   */
  public static final Long DEFAULT_UID = 0L;

  public static final Long DEFAULT_GID = 0L;

  private static final long serialVersionUID = 0L;

  /**
   * UINT64 values live in a signed Long, so ids above Long.MAX_VALUE read as negative numbers
   * while still encoding to the same wire bits.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 1
  )
  public final Long uid;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 2
  )
  public final Long gid;

  // Never runs; only keeps a reference to Hack.
  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public CFollowGetInfoGroupReq(Long uid, Long gid) {
    this(uid, gid, ByteString.EMPTY);
  }

  public CFollowGetInfoGroupReq(Long uid, Long gid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uid = uid;
    this.gid = gid;
  }

  @Override
  public CFollowGetInfoGroupReqBuilder newBuilder() {
    CFollowGetInfoGroupReqBuilder builder = new CFollowGetInfoGroupReqBuilder();
    builder.uid = uid;
    builder.gid = gid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CFollowGetInfoGroupReq)) return false;
    CFollowGetInfoGroupReq o = (CFollowGetInfoGroupReq) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(uid, o.uid)
        && Internal.equals(gid, o.gid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Example: with unknown-bytes hash u, uid 7 and gid null, the result is (u * 37 + 7) * 37 +
      // 0.
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      result = result * 37 + (gid != null ? gid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uid != null) builder.append(", uid=").append(uid);
    if (gid != null) builder.append(", gid=").append(gid);
    return builder.replace(0, 2, "CFollowGetInfoGroupReq{").append('}').toString();
  }
}
