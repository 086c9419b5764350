/*
 * Describes a lookup request as an immutable Wire protobuf message holding two repeated fields: a
 * list of 64-bit uids and a list of 32-bit ints named fields. The constructor keeps read-only
 * copies of both lists, and newBuilder hands out mutable copies, so editing a builder never
 * changes an existing message. Encoding and decoding go through the shared ADAPTER.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import java.util.List;

import okio.ByteString;

public final class CUserQueryReq extends Message<CUserQueryReq, CUserQueryReqBuilder> {
  public static final ProtoAdapter<CUserQueryReq> ADAPTER = new CUserQueryReqAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * REPEATED lets tag 1 occur many times on the wire, and the elements keep their list order.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> uids;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> fields;

  // Never runs; only keeps a reference to Hack.
  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public CUserQueryReq(List<Long> uids, List<Integer> fields) {
    this(uids, fields, ByteString.EMPTY);
  }

  /**
   * Both lists pass through Internal.immutableCopyOf, so the stored lists are read-only and later
   * changes to the caller's lists do not show up here.
   */
  public CUserQueryReq(List<Long> uids, List<Integer> fields, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uids = Internal.immutableCopyOf("uids", uids);
    this.fields = Internal.immutableCopyOf("fields", fields);
  }

  @Override
  public CUserQueryReqBuilder newBuilder() {
    CUserQueryReqBuilder builder = new CUserQueryReqBuilder();
    // Internal.copyOf gives the builder its own mutable list, so adding to builder.uids leaves
    // this message's uids untouched.
    builder.uids = Internal.copyOf("uids", uids);
    builder.fields = Internal.copyOf("fields", fields);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CUserQueryReq)) return false;
    CUserQueryReq o = (CUserQueryReq) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(uids, o.uids)
        && Internal.equals(fields, o.fields);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null list adds 1, the same value an empty list hashes to under the List.hashCode
      // contract, so null and empty cannot be told apart by hash.
      result = result * 37 + (uids != null ? uids.hashCode() : 1);
      result = result * 37 + (fields != null ? fields.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uids != null) builder.append(", uids=").append(uids);
    if (fields != null) builder.append(", fields=").append(fields);
    // Lists print with their own toString. For example, uids [7, 8] with an empty fields list
    // gives CUserQueryReq{uids=[7, 8], fields=[]}.
    return builder.replace(0, 2, "CUserQueryReq{").append('}').toString();
  }
}
