/*
 * Immutable Wire protobuf message holding a repeated field follow_infos of CContactInfo messages
 * under tag 1, plus unrecognized wire bytes. The constructor freezes the list, and ADAPTER, passed
 * to the base class, encodes it. newBuilder gives CFollowGetInfosRespBuilder a mutable copy.
 * equals, hashCode and toString cover the list in order together with the unknown bytes.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import java.util.List;

import okio.ByteString;

public final class CFollowGetInfosResp extends Message<CFollowGetInfosResp, CFollowGetInfosRespBuilder> {
  public static final ProtoAdapter<CFollowGetInfosResp> ADAPTER = new CFollowGetInfosRespAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Each list element is encoded as its own tag-1 entry using CContactInfo's adapter, so element
   * order on the wire follows list order.
   */
  @WireField(
      adapter = "com.fenvolin.lib.im.wire.follow.CContactInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 1
  )
  public final List<com.fenvolin.lib.im.wire.follow.CContactInfo> follow_infos;

  // Never runs; only keeps a reference to Hack.
  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public CFollowGetInfosResp(List<com.fenvolin.lib.im.wire.follow.CContactInfo> follow_infos) {
    this(follow_infos, ByteString.EMPTY);
  }

  public CFollowGetInfosResp(List<com.fenvolin.lib.im.wire.follow.CContactInfo> follow_infos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // A null list throws here; an empty list is the way to carry no contacts.
    this.follow_infos = Internal.immutableCopyOf("follow_infos", follow_infos);
  }

  @Override
  public CFollowGetInfosRespBuilder newBuilder() {
    CFollowGetInfosRespBuilder builder = new CFollowGetInfosRespBuilder();
    builder.follow_infos = Internal.copyOf("follow_infos", follow_infos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CFollowGetInfosResp)) return false;
    CFollowGetInfosResp o = (CFollowGetInfosResp) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(follow_infos, o.follow_infos);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Because the constructor never leaves follow_infos null, the list's own hashCode is always
      // the one used.
      result = result * 37 + (follow_infos != null ? follow_infos.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (follow_infos != null) builder.append(", follow_infos=").append(follow_infos);
    return builder.replace(0, 2, "CFollowGetInfosResp{").append('}').toString();
  }
}
