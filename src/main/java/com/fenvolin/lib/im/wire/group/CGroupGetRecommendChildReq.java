/*
 * Immutable protobuf request with five optional fields under tags 1 to 5: a uint64 list_id, double
 * latitude and longitude, and int32 limit and page. ADAPTER does the wire encoding. newBuilder
 * copies every field and the unknown-field bytes into a builder. equals, hashCode and toString
 * each go over the five fields in tag order after the unknown fields.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupGetRecommendChildReq extends Message<CGroupGetRecommendChildReq, CGroupGetRecommendChildReqBuilder> {
   public static final ProtoAdapter<CGroupGetRecommendChildReq> ADAPTER = new CGroupGetRecommendChildReqAdapter();
   public static final Long DEFAULT_LIST_ID = Long.valueOf(0L);
   /**
    * Zero coordinates are only the declared defaults. The constructors keep null for unset values,
    * so a missing latitude is null rather than 0.0.
    */
   public static final Double DEFAULT_LATITUDE = Double.valueOf(0.0D);
   public static final Double DEFAULT_LONGITUDE = Double.valueOf(0.0D);
   public static final Integer DEFAULT_LIMIT = Integer.valueOf(0);
   public static final Integer DEFAULT_PAGE = Integer.valueOf(0);
   private static final long serialVersionUID = 0L;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 1
   )
   public final Long list_id;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
      tag = 2
   )
   public final Double latitude;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
      tag = 3
   )
   public final Double longitude;
   /**
    * limit and page are plain signed int32 values. This class puts no range on them, so 0 or
    * negative page numbers are kept as given.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 4
   )
   public final Integer limit;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 5
   )
   public final Integer page;

   static {
      if (Boolean.FALSE) {
         System.out.println(Hack.class);
      }
   }

   public CGroupGetRecommendChildReq(Long list_id, Double latitude, Double longitude, Integer limit, Integer page) {
      this(list_id, latitude, longitude, limit, page, ByteString.EMPTY);
   }

   /**
    * Arguments are stored as passed, in tag order, with no validation or defaulting. A caller
    * wanting page 0 must pass 0 explicitly rather than null.
    */
   public CGroupGetRecommendChildReq(Long list_id, Double latitude, Double longitude, Integer limit, Integer page, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.list_id = list_id;
      this.latitude = latitude;
      this.longitude = longitude;
      this.limit = limit;
      this.page = page;
   }

   @Override
   public CGroupGetRecommendChildReqBuilder newBuilder() {
      CGroupGetRecommendChildReqBuilder builder = new CGroupGetRecommendChildReqBuilder();
      builder.list_id = this.list_id;
      builder.latitude = this.latitude;
      builder.longitude = this.longitude;
      builder.limit = this.limit;
      builder.page = this.page;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof CGroupGetRecommendChildReq)) {
         return false;
      } else {
         CGroupGetRecommendChildReq o = (CGroupGetRecommendChildReq)other;
         // Double.equals compares bit patterns, so latitude 0.0 and -0.0 are unequal, while two
         // NaN values are equal.
         return Internal.equals(this.unknownFields(), o.unknownFields())&&Internal.equals(this.list_id, o.list_id)&&Internal.equals(this.latitude, o.latitude)&&Internal.equals(this.longitude, o.longitude)&&Internal.equals(this.limit, o.limit)&&Internal.equals(this.page, o.page);
      }
   }

   @Override
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.list_id != null?this.list_id.hashCode():0);
         // Double.hashCode folds the two 32-bit halves of the bit pattern with XOR. For 0.0 that
         // is 0, the same term a null latitude adds, though the two are still unequal.
         result = result * 37 + (this.latitude != null?this.latitude.hashCode():0);
         result = result * 37 + (this.longitude != null?this.longitude.hashCode():0);
         result = result * 37 + (this.limit != null?this.limit.hashCode():0);
         result = result * 37 + (this.page != null?this.page.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.list_id != null) {
         builder.append(", list_id=").append(this.list_id);
      }

      if(this.latitude != null) {
         builder.append(", latitude=").append(this.latitude);
      }

      if(this.longitude != null) {
         builder.append(", longitude=").append(this.longitude);
      }

      if(this.limit != null) {
         builder.append(", limit=").append(this.limit);
      }

      if(this.page != null) {
         builder.append(", page=").append(this.page);
      }

      // Example: list_id 4 and limit 20, with the other fields null, give
      // CGroupGetRecommendChildReq{list_id=4, limit=20}. Only present fields appear.
      return builder.replace(0, 2, "CGroupGetRecommendChildReq{").append('}').toString();
   }
}
