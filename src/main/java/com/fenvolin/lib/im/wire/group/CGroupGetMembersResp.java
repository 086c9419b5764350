/*
 * Immutable message listing group members as a repeated CGroupMemberInfo field at tag 1, plus any
 * unknown field bytes. Its static ADAPTER does the wire work, and newBuilder turns a value back
 * into a mutable builder. equals, hashCode and toString take both the list and the unknown fields
 * into account where shown.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import java.util.List;

import okio.ByteString;

/**
 * Members of a group.
 */
public final class CGroupGetMembersResp extends Message<CGroupGetMembersResp, CGroupGetMembersRespBuilder> {
  /**
   * One static instance is shared by every message, and the constructor's super(ADAPTER, ...) ties
   * each instance to it.
   */
  public static final ProtoAdapter<CGroupGetMembersResp> ADAPTER = new CGroupGetMembersRespAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.fenvolin.lib.im.wire.group.CGroupMemberInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CGroupMemberInfo> group_member_infos;

  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * With no unknown fields given, ByteString.EMPTY is used.
   */
  public CGroupGetMembersResp(List<CGroupMemberInfo> group_member_infos) {
    this(group_member_infos, ByteString.EMPTY);
  }

  public CGroupGetMembersResp(List<CGroupMemberInfo> group_member_infos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list is stored through Internal.immutableCopyOf, so it cannot be changed through the
    // message.
    this.group_member_infos = Internal.immutableCopyOf("group_member_infos", group_member_infos);
  }

  @Override
  public CGroupGetMembersRespBuilder newBuilder() {
    CGroupGetMembersRespBuilder builder = new CGroupGetMembersRespBuilder();
    // The builder gets its own mutable copy made by Internal.copyOf, so edits to it leave this
    // message unchanged.
    builder.group_member_infos = Internal.copyOf("group_member_infos", group_member_infos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CGroupGetMembersResp)) return false;
    CGroupGetMembersResp o = (CGroupGetMembersResp) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(group_member_infos, o.group_member_infos);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A real
    // hash of 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The hash is the unknownFields hash × 37 + the list hash, so equal lists with different
      // unknown bytes usually hash differently.
      result = result * 37 + (group_member_infos != null ? group_member_infos.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (group_member_infos != null) builder.append(", group_member_infos=").append(group_member_infos);
    // The leading ", " of the first entry is replaced by the class name. A list [m] prints as
    // CGroupGetMembersResp{group_member_infos=[m]}, and with nothing appended the result is
    // CGroupGetMembersResp{}.
    return builder.replace(0, 2, "CGroupGetMembersResp{").append('}').toString();
  }
}
