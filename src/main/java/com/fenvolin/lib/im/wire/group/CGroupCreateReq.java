/*
 * Describes a group-creation request as a Wire protobuf message that ADAPTER encodes. It has three
 * text fields, a coordinate pair, a join type, an owner id, a member cap and an official flag
 * value. Each field is a nullable boxed value stored exactly as passed, so an unset field stays
 * null instead of taking its DEFAULT_ constant. newBuilder copies all nine fields and the unknown
 * fields out for editing. equals, hashCode and toString walk the fields in tag order.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupCreateReq extends Message<CGroupCreateReq, CGroupCreateReqBuilder> {
   public static final ProtoAdapter<CGroupCreateReq> ADAPTER = new CGroupCreateReqAdapter();
   /**
    * These are per-field defaults. The constructor does not apply them, so a field the caller
    * leaves out is null on this object.
    */
   public static final String DEFAULT_HEADIMG = "";
   public static final String DEFAULT_NAME = "";
   public static final Long DEFAULT_OWNER_UID = 0L;
   public static final String DEFAULT_NOTES = "";
   public static final Double DEFAULT_LONGITUDE = 0.0D;
   public static final Integer DEFAULT_JOIN_TYPE = 0;
   public static final Double DEFAULT_LATITUDE = 0.0D;
   public static final Integer DEFAULT_MAXMEMBER = 0;
   public static final Integer DEFAULT_OFFICIAL = 0;
   private static final long serialVersionUID = 0L;
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String notes;
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String headimg;
   /**
    * Latitude and longitude go on the wire as fixed 8-byte doubles, unlike the varint integer
    * fields that follow.
    */
   @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double latitude;
   @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double longitude;
   /**
    * UINT32 values are kept in a signed Integer, so anything above Integer.MAX_VALUE shows up as
    * negative in Java.
    */
   @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer join_type;
   /**
    * Tag 7 is an unsigned 64-bit owner id kept in a signed Long, so very large ids read as
    * negative.
    */
   @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long owner_uid;
   @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer maxmember;
   @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer official;

   static {
      if (Boolean.FALSE) {
         System.out.println(Hack.class);
      }
   }

   public CGroupCreateReq(String name, String notes, String headimg, Double latitude, Double longitude, Integer join_type, Long owner_uid, Integer maxmember, Integer official) {
      this(name, notes, headimg, latitude, longitude, join_type, owner_uid, maxmember, official, ByteString.EMPTY);
   }

   public CGroupCreateReq(String name, String notes, String headimg, Double latitude, Double longitude, Integer join_type, Long owner_uid, Integer maxmember, Integer official, ByteString unknownFields) {
      // The unknown fields go to the Message base along with ADAPTER. The nine values are then
      // stored as given, with no range checks and no defaults applied.
      super(ADAPTER, unknownFields);
      this.name = name;
      this.notes = notes;
      this.headimg = headimg;
      this.latitude = latitude;
      this.longitude = longitude;
      this.join_type = join_type;
      this.owner_uid = owner_uid;
      this.maxmember = maxmember;
      this.official = official;
   }

   @Override
   public CGroupCreateReqBuilder newBuilder() {
      CGroupCreateReqBuilder builder = new CGroupCreateReqBuilder();
      builder.name = this.name;
      builder.notes = this.notes;
      builder.headimg = this.headimg;
      builder.latitude = this.latitude;
      builder.longitude = this.longitude;
      builder.join_type = this.join_type;
      builder.owner_uid = this.owner_uid;
      builder.maxmember = this.maxmember;
      builder.official = this.official;
      // Carrying the unknown fields into the builder lets a rebuilt message keep tags that this
      // class does not declare.
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof CGroupCreateReq)) {
         return false;
      } else {
         CGroupCreateReq o = (CGroupCreateReq)other;
         // Unknown fields are compared first, then each field in tag order. Two nulls count as
         // equal, but a null and a value do not.
         return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.name, o.name) && Internal.equals(this.notes, o.notes) && Internal.equals(this.headimg, o.headimg) && Internal.equals(this.latitude, o.latitude) && Internal.equals(this.longitude, o.longitude) && Internal.equals(this.join_type, o.join_type) && Internal.equals(this.owner_uid, o.owner_uid) && Internal.equals(this.maxmember, o.maxmember) && Internal.equals(this.official, o.official);
      }
   }

   @Override
   public int hashCode() {
      // The unknown-field hash and the nine fields are folded in with multiplier 37, with null
      // counting as 0, and the result is cached in the inherited hashCode field. Double.equals and
      // Double.hashCode tell 0.0 and -0.0 apart, so the two coordinates count as different both
      // here and in equals.
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.name != null?this.name.hashCode():0);
         result = result * 37 + (this.notes != null?this.notes.hashCode():0);
         result = result * 37 + (this.headimg != null?this.headimg.hashCode():0);
         result = result * 37 + (this.latitude != null?this.latitude.hashCode():0);
         result = result * 37 + (this.longitude != null?this.longitude.hashCode():0);
         result = result * 37 + (this.join_type != null?this.join_type.hashCode():0);
         result = result * 37 + (this.owner_uid != null?this.owner_uid.hashCode():0);
         result = result * 37 + (this.maxmember != null?this.maxmember.hashCode():0);
         result = result * 37 + (this.official != null?this.official.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.name != null) {
         builder.append(", name=").append(this.name);
      }

      if(this.notes != null) {
         builder.append(", notes=").append(this.notes);
      }

      if(this.headimg != null) {
         builder.append(", headimg=").append(this.headimg);
      }

      if(this.latitude != null) {
         builder.append(", latitude=").append(this.latitude);
      }

      if(this.longitude != null) {
         builder.append(", longitude=").append(this.longitude);
      }

      if(this.join_type != null) {
         builder.append(", join_type=").append(this.join_type);
      }

      if(this.owner_uid != null) {
         builder.append(", owner_uid=").append(this.owner_uid);
      }

      if(this.maxmember != null) {
         builder.append(", maxmember=").append(this.maxmember);
      }

      if(this.official != null) {
         builder.append(", official=").append(this.official);
      }

      // If every field is null, the builder is empty and replace only inserts the prefix, giving
      // "CGroupCreateReq{}". Otherwise it overwrites the leading ", ". String values such as name
      // are printed without quotes.
      return builder.replace(0, 2, "CGroupCreateReq{").append('}').toString();
   }
}
