/*
 * Immutable protobuf response holding a repeated list of CGroupInfoDetail entries under tag 1. It
 * uses the same element type as CGroupGetNearbyGroupsResp but has no count. The constructor
 * freezes the list, and newBuilder gives a builder a list from Internal.copyOf with the unknown
 * fields attached. equals, hashCode and toString all read that one list.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import java.util.List;

import okio.ByteString;

public final class CGroupGetRecommendChildResp extends Message<CGroupGetRecommendChildResp, CGroupGetRecommendChildRespBuilder> {
   public static final ProtoAdapter<CGroupGetRecommendChildResp> ADAPTER = new CGroupGetRecommendChildRespAdapter();
   private static final long serialVersionUID = 0L;
   @WireField(
      adapter = "com.fenvolin.lib.im.wire.group.CGroupInfoDetail#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 1
   )
   public final List<CGroupInfoDetail> group_infos;

   static {
      if (Boolean.FALSE) {
         System.out.println(Hack.class);
      }
   }

   public CGroupGetRecommendChildResp(List<CGroupInfoDetail> group_infos) {
      this(group_infos, ByteString.EMPTY);
   }

   public CGroupGetRecommendChildResp(List<CGroupInfoDetail> group_infos, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // After this the list can't be changed through the message; a modified response is made by
      // newBuilder.
      this.group_infos = Internal.immutableCopyOf("group_infos", group_infos);
   }

   @Override
   public CGroupGetRecommendChildRespBuilder newBuilder() {
      CGroupGetRecommendChildRespBuilder builder = new CGroupGetRecommendChildRespBuilder();
      builder.group_infos = Internal.copyOf("group_infos", this.group_infos);
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof CGroupGetRecommendChildResp)) {
         return false;
      } else {
         CGroupGetRecommendChildResp o = (CGroupGetRecommendChildResp)other;
         // Order matters: the same groups in another order make two responses unequal, since
         // List.equals compares position by position.
         return Internal.equals(this.unknownFields(), o.unknownFields())&&Internal.equals(this.group_infos, o.group_infos);
      }
   }

   @Override
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         // Example: an empty list hashes to 1, the same as the null fallback, so the cached result
         // is h*37+1, where h is the unknown-field hash.
         result = result * 37 + (this.group_infos != null?this.group_infos.hashCode():1);
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.group_infos != null) {
         builder.append(", group_infos=").append(this.group_infos);
      }

      return builder.replace(0, 2, "CGroupGetRecommendChildResp{").append('}').toString();
   }
}
