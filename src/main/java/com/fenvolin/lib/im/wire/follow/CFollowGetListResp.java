/*
 * Immutable Wire protobuf message with one repeated field, a list of CFollowInfo messages under
 * tag 1, plus unrecognized wire bytes. The constructor freezes the list and hands ADAPTER to the
 * base class for encoding. newBuilder passes a mutable copy to CFollowGetListRespBuilder. equals,
 * hashCode and toString cover the list in order along with the unknown bytes.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import java.util.List;

import okio.ByteString;

public final class CFollowGetListResp extends Message<CFollowGetListResp, CFollowGetListRespBuilder> {
  public static final ProtoAdapter<CFollowGetListResp> ADAPTER = new CFollowGetListRespAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      adapter = "com.fenvolin.lib.im.wire.follow.CFollowInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 1
  )
  public final List<com.fenvolin.lib.im.wire.follow.CFollowInfo> follow_infos;

  // Never runs; only keeps a reference to Hack.
  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public CFollowGetListResp(List<com.fenvolin.lib.im.wire.follow.CFollowInfo> follow_infos) {
    this(follow_infos, ByteString.EMPTY);
  }

  public CFollowGetListResp(List<com.fenvolin.lib.im.wire.follow.CFollowInfo> follow_infos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // immutableCopyOf throws on null, so follow_infos is never null, and a later change to the
    // caller's list does not show through.
    this.follow_infos = Internal.immutableCopyOf("follow_infos", follow_infos);
  }

  @Override
  public CFollowGetListRespBuilder newBuilder() {
    CFollowGetListRespBuilder builder = new CFollowGetListRespBuilder();
    builder.follow_infos = Internal.copyOf("follow_infos", follow_infos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CFollowGetListResp)) return false;
    CFollowGetListResp o = (CFollowGetListResp) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(follow_infos, o.follow_infos);
  }

  @Override
  public int hashCode() {
    // Reads the base class's cached hash; 0 means not computed, so the list is walked again only
    // when the result itself is 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (follow_infos != null ? follow_infos.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (follow_infos != null) builder.append(", follow_infos=").append(follow_infos);
    // Because the list is never null, the text always includes the field, for example
    // CFollowGetListResp{follow_infos=[]} when it is empty.
    return builder.replace(0, 2, "CFollowGetListResp{").append('}').toString();
  }
}
