/*
 * Immutable Wire protobuf message wrapping one optional nested CFollowInfo message under tag 1,
 * along with any unrecognized wire bytes. The constructor stores the nested message as given, with
 * null meaning absent, and ADAPTER, passed to the base class, handles encoding. newBuilder,
 * equals, hashCode and toString each cover that one field plus the unknown bytes.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CFollowGetInfoResp extends Message<CFollowGetInfoResp, CFollowGetInfoRespBuilder> {
  public static final ProtoAdapter<CFollowGetInfoResp> ADAPTER = new CFollowGetInfoRespAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      adapter = "com.fenvolin.lib.im.wire.follow.CFollowInfo#ADAPTER",
      tag = 1
  )
  public final com.fenvolin.lib.im.wire.follow.CFollowInfo follow_info;

  // Never runs; only keeps a reference to Hack.
  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public CFollowGetInfoResp(com.fenvolin.lib.im.wire.follow.CFollowInfo follow_info) {
    this(follow_info, ByteString.EMPTY);
  }

  public CFollowGetInfoResp(com.fenvolin.lib.im.wire.follow.CFollowInfo follow_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.follow_info = follow_info;
  }

  @Override
  public CFollowGetInfoRespBuilder newBuilder() {
    CFollowGetInfoRespBuilder builder = new CFollowGetInfoRespBuilder();
    // The nested message is shared by reference, not copied, so the builder and this message point
    // at the same CFollowInfo.
    builder.follow_info = follow_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // The identity check short-cuts self-comparison; since the class is final, instanceof admits
    // no subclass with extra fields.
    if (other == this) return true;
    if (!(other instanceof CFollowGetInfoResp)) return false;
    CFollowGetInfoResp o = (CFollowGetInfoResp) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(follow_info, o.follow_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (follow_info != null ? follow_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (follow_info != null) builder.append(", follow_info=").append(follow_info);
    return builder.replace(0, 2, "CFollowGetInfoResp{").append('}').toString();
  }
}
