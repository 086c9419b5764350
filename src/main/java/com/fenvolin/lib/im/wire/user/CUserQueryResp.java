/*
 * Returns user lookup results as an immutable Wire protobuf message whose one repeated field holds
 * CUserInfo messages. Each element is encoded by CUserInfo's own ADAPTER inside this message's
 * encoding. Like the other list-carrying messages here, it keeps a read-only copy of the list, and
 * newBuilder hands out a mutable one.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import java.util.List;

import okio.ByteString;

public final class CUserQueryResp extends Message<CUserQueryResp, CUserQueryRespBuilder> {
  public static final ProtoAdapter<CUserQueryResp> ADAPTER = new CUserQueryRespAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * The adapter string names CUserInfo#ADAPTER, so each element is written as a nested message
   * under tag 1.
   */
  @WireField(
      tag = 1,
      adapter = "com.fenvolin.lib.im.wire.user.CUserInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CUserInfo> user_infos;

  // Never runs; only keeps a reference to Hack.
  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public CUserQueryResp(List<CUserInfo> user_infos) {
    this(user_infos, ByteString.EMPTY);
  }

  public CUserQueryResp(List<CUserInfo> user_infos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The copy is shallow: the list itself is new and read-only, but its CUserInfo elements are
    // the same objects the caller passed.
    this.user_infos = Internal.immutableCopyOf("user_infos", user_infos);
  }

  @Override
  public CUserQueryRespBuilder newBuilder() {
    CUserQueryRespBuilder builder = new CUserQueryRespBuilder();
    builder.user_infos = Internal.copyOf("user_infos", user_infos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CUserQueryResp)) return false;
    CUserQueryResp o = (CUserQueryResp) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(user_infos, o.user_infos);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The hash is the unknown-field hash times 37 plus the list hash, cached after the first
      // call. Under the List.hashCode contract the list hash combines each CUserInfo's own
      // hashCode in order.
      result = result * 37 + (user_infos != null ? user_infos.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user_infos != null) builder.append(", user_infos=").append(user_infos);
    // An empty list still prints, giving CUserQueryResp{user_infos=[]}.
    return builder.replace(0, 2, "CUserQueryResp{").append('}').toString();
  }
}
