/*
 * Immutable Wire protobuf message with a single optional unsigned 64-bit uid under tag 1 and any
 * unrecognized wire bytes; ADAPTER encodes it, newBuilder copies it into CFollowGetInfoReqBuilder,
 * and equals, hashCode and toString treat a null uid as unset.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CFollowGetInfoReq extends Message<CFollowGetInfoReq, CFollowGetInfoReqBuilder> {
  public static final ProtoAdapter<CFollowGetInfoReq> ADAPTER = new CFollowGetInfoReqAdapter();

  public static final Long DEFAULT_UID = 0L;

  private static final long serialVersionUID = 0L;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 1
  )
  public final Long uid;

  // Never runs; only keeps a reference to Hack.
  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public CFollowGetInfoReq(Long uid) {
    this(uid, ByteString.EMPTY);
  }

  /**
   * Keeps unknownFields so bytes from a newer schema survive a decode and re-encode; the
   * one-argument constructor passes ByteString.EMPTY instead.
   */
  public CFollowGetInfoReq(Long uid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uid = uid;
  }

  @Override
  public CFollowGetInfoReqBuilder newBuilder() {
    CFollowGetInfoReqBuilder builder = new CFollowGetInfoReqBuilder();
    builder.uid = uid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CFollowGetInfoReq)) return false;
    CFollowGetInfoReq o = (CFollowGetInfoReq) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(uid, o.uid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Example: with unknown-bytes hash u and uid 5, the cached value is u * 37 + 5; with uid
      // null it is u * 37.
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uid != null) builder.append(", uid=").append(uid);
    // With uid 5 this yields CFollowGetInfoReq{uid=5}; unknown bytes never appear in the text.
    return builder.replace(0, 2, "CFollowGetInfoReq{").append('}').toString();
  }
}
