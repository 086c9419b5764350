/*
 * Immutable Wire protobuf message whose only field is a repeated list of unsigned 64-bit uids
 * under tag 1, plus unrecognized wire bytes. The constructor freezes the list, and newBuilder
 * hands a mutable copy to CFollowGetInfosReqBuilder. Equality, hashing and toString compare or
 * print the list element by element in order.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import java.util.List;

import okio.ByteString;

public final class CFollowGetInfosReq extends Message<CFollowGetInfosReq, CFollowGetInfosReqBuilder> {
  public static final ProtoAdapter<CFollowGetInfosReq> ADAPTER = new CFollowGetInfosReqAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REPEATED,
      tag = 1
  )
  public final List<Long> uids;

  // Never runs; only keeps a reference to Hack.
  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public CFollowGetInfosReq(List<Long> uids) {
    this(uids, ByteString.EMPTY);
  }

  public CFollowGetInfosReq(List<Long> uids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Rejects a null list with an exception, so uids is never null here; duplicates and order are
    // kept exactly as passed.
    this.uids = Internal.immutableCopyOf("uids", uids);
  }

  @Override
  public CFollowGetInfosReqBuilder newBuilder() {
    CFollowGetInfosReqBuilder builder = new CFollowGetInfosReqBuilder();
    // copyOf gives the builder its own mutable list, so adding ids there leaves this message's
    // frozen list unchanged.
    builder.uids = Internal.copyOf("uids", uids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CFollowGetInfosReq)) return false;
    CFollowGetInfosReq o = (CFollowGetInfosReq) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(uids, o.uids);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Example: uids [3, 4] hash as 31 * (31 + 3) + 4 = 1058 by the List rule, which then
      // combines as u * 37 + 1058.
      result = result * 37 + (uids != null ? uids.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uids != null) builder.append(", uids=").append(uids);
    return builder.replace(0, 2, "CFollowGetInfosReq{").append('}').toString();
  }
}
