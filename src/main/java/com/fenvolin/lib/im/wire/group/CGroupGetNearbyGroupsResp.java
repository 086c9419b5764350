/*
 * Immutable protobuf message built on Wire's Message base, carrying a repeated list of
 * CGroupInfoDetail entries under tag 1 and an int32 count under tag 2. ADAPTER does the encoding
 * and decoding. The constructors freeze the list with Internal.immutableCopyOf, and newBuilder
 * hands the fields and the unknown-field bytes back to a builder for edits. equals, hashCode and
 * toString all read the same two fields plus the unknown bytes, and hashCode caches its result in
 * the inherited hashCode field.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import java.util.List;

import okio.ByteString;

public final class CGroupGetNearbyGroupsResp extends Message<CGroupGetNearbyGroupsResp, CGroupGetNearbyGroupsRespBuilder> {
   public static final ProtoAdapter<CGroupGetNearbyGroupsResp> ADAPTER = new CGroupGetNearbyGroupsRespAdapter();
   /**
    * Proto3-style default for nearby_count. The constructors don't apply it, so an unset count
    * stays null in this object.
    */
   public static final Integer DEFAULT_NEARBY_COUNT = Integer.valueOf(0);
   private static final long serialVersionUID = 0L;
   @WireField(
      adapter = "com.fenvolin.lib.im.wire.group.CGroupInfoDetail#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 1
   )
   public final List<CGroupInfoDetail> group_infos;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 2
   )
   public final Integer nearby_count;

   static {
      if (Boolean.FALSE) {
         System.out.println(Hack.class);
      }
   }

   public CGroupGetNearbyGroupsResp(List<CGroupInfoDetail> group_infos, Integer nearby_count) {
      this(group_infos, nearby_count, ByteString.EMPTY);
   }

   public CGroupGetNearbyGroupsResp(List<CGroupInfoDetail> group_infos, Integer nearby_count, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // The list is frozen here so the message can't change after construction; edits go through
      // newBuilder.
      this.group_infos = Internal.immutableCopyOf("group_infos", group_infos);
      this.nearby_count = nearby_count;
   }

   @Override
   public CGroupGetNearbyGroupsRespBuilder newBuilder() {
      CGroupGetNearbyGroupsRespBuilder builder = new CGroupGetNearbyGroupsRespBuilder();
      builder.group_infos = Internal.copyOf("group_infos", this.group_infos);
      builder.nearby_count = this.nearby_count;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof CGroupGetNearbyGroupsResp)) {
         return false;
      } else {
         CGroupGetNearbyGroupsResp o = (CGroupGetNearbyGroupsResp)other;
         // Unknown fields take part in equality, so two messages with the same groups and count
         // but different unrecognized bytes are unequal.
         return Internal.equals(this.unknownFields(), o.unknownFields())&&Internal.equals(this.group_infos, o.group_infos)&&Internal.equals(this.nearby_count, o.nearby_count);
      }
   }

   @Override
   public int hashCode() {
      int result = this.hashCode;
      // Zero marks "not yet computed", so a hash that really works out to 0 is recomputed on each
      // call. A null list adds 1, where a null count adds 0.
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.group_infos != null?this.group_infos.hashCode():1);
         result = result * 37 + (this.nearby_count != null?this.nearby_count.hashCode():0);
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

      if(this.nearby_count != null) {
         builder.append(", nearby_count=").append(this.nearby_count);
      }

      return builder.replace(0, 2, "CGroupGetNearbyGroupsResp{").append('}').toString();
   }
}
