/*
 * Immutable Wire protobuf message holding one repeated field, a list of CFansInfo entries under
 * tag 1, plus any unrecognized wire bytes. The constructors freeze the list, and newBuilder hands
 * a mutable copy to CFollowGetFansListRespBuilder for edits. ADAPTER is passed to the base class
 * with each instance and does the encoding and decoding. Equality, the cached hash and toString
 * all cover the list together with the unknown-field bytes.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import java.util.List;

import okio.ByteString;

public final class CFollowGetFansListResp extends Message<CFollowGetFansListResp, CFollowGetFansListRespBuilder> {
  public static final ProtoAdapter<CFollowGetFansListResp> ADAPTER = new CFollowGetFansListRespAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1 is the field number on the wire, so it must stay in step with every peer's schema;
   * REPEATED means each list entry is encoded on its own under that tag.
   */
  @WireField(
      adapter = "com.fenvolin.lib.im.wire.follow.CFansInfo#ADAPTER",
      tag = 1,
      label = WireField.Label.REPEATED
  )
  public final List<com.fenvolin.lib.im.wire.follow.CFansInfo> fans_infos;

  // Never runs; only keeps a reference to Hack.
  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public CFollowGetFansListResp(List<com.fenvolin.lib.im.wire.follow.CFansInfo> fans_infos) {
    this(fans_infos, ByteString.EMPTY);
  }

  public CFollowGetFansListResp(List<com.fenvolin.lib.im.wire.follow.CFansInfo> fans_infos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // immutableCopyOf throws on a null list rather than storing it, so fans_infos is never null
    // afterwards; callers wanting no entries pass an empty list.
    this.fans_infos = Internal.immutableCopyOf("fans_infos", fans_infos);
  }

  @Override
  public CFollowGetFansListRespBuilder newBuilder() {
    CFollowGetFansListRespBuilder builder = new CFollowGetFansListRespBuilder();
    builder.fans_infos = Internal.copyOf("fans_infos", fans_infos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CFollowGetFansListResp)) return false;
    CFollowGetFansListResp o = (CFollowGetFansListResp) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(fans_infos, o.fans_infos);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (fans_infos != null ? fans_infos.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (fans_infos != null) builder.append(", fans_infos=").append(fans_infos);
    // replace(0, 2, ...) swaps the leading ", " for the class name and brace; with an empty list
    // the result is CFollowGetFansListResp{fans_infos=[]}.
    return builder.replace(0, 2, "CFollowGetFansListResp{").append('}').toString();
  }
}
