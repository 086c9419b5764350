/*
 * Holds the reply to group creation as a Wire protobuf message that ADAPTER encodes: a group id,
 * four text fields including share_url, and a join type. The values are nullable and set once in
 * the constructor. newBuilder copies them, together with the unknown fields, into a builder for
 * changes. equals, hashCode and toString all follow the same six fields in tag order.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupCreateResp extends Message<CGroupCreateResp, CGroupCreateRespBuilder> {
   public static final ProtoAdapter<CGroupCreateResp> ADAPTER = new CGroupCreateRespAdapter();
   public static final String DEFAULT_HEADIMG = "";
   public static final String DEFAULT_NAME = "";
   public static final Long DEFAULT_GID = 0L;
   public static final Integer DEFAULT_JOIN_TYPE = 0;
   public static final String DEFAULT_SHARE_URL = "";
   public static final String DEFAULT_NOTES = "";
   private static final long serialVersionUID = 0L;
   /**
    * Tag 1 is an unsigned 64-bit id kept in a signed Long, so ids above Long.MAX_VALUE read as
    * negative.
    */
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long gid;
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String notes;
   @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String headimg;
   @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer join_type;
   /**
    * Tag 6 is a string. Null means the field is absent, and only non-null values show up in
    * toString.
    */
   @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String share_url;

   static {
      if (Boolean.FALSE) {
         System.out.println(Hack.class);
      }
   }

   public CGroupCreateResp(Long gid, String name, String notes, String headimg, Integer join_type, String share_url) {
      this(gid, name, notes, headimg, join_type, share_url, ByteString.EMPTY);
   }

   /**
    * Each value is assigned exactly as given. None is checked or replaced by its DEFAULT_
    * constant.
    */
   public CGroupCreateResp(Long gid, String name, String notes, String headimg, Integer join_type, String share_url, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.gid = gid;
      this.name = name;
      this.notes = notes;
      this.headimg = headimg;
      this.join_type = join_type;
      this.share_url = share_url;
   }

   @Override
   public CGroupCreateRespBuilder newBuilder() {
      CGroupCreateRespBuilder builder = new CGroupCreateRespBuilder();
      builder.gid = this.gid;
      builder.name = this.name;
      builder.notes = this.notes;
      builder.headimg = this.headimg;
      builder.join_type = this.join_type;
      builder.share_url = this.share_url;
      // The unknown fields go with the copy, so a message rebuilt from this builder re-encodes
      // tags it does not declare.
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof CGroupCreateResp)) {
         return false;
      } else {
         CGroupCreateResp o = (CGroupCreateResp)other;
         // Unknown fields are compared first, then the six fields in tag order. Internal.equals
         // treats two nulls as equal.
         return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.gid, o.gid) && Internal.equals(this.name, o.name) && Internal.equals(this.notes, o.notes) && Internal.equals(this.headimg, o.headimg) && Internal.equals(this.join_type, o.join_type) && Internal.equals(this.share_url, o.share_url);
      }
   }

   @Override
   public int hashCode() {
      // The hash is cached in the inherited field and folds each field with multiplier 37,
      // counting null as 0. Example with only gid = 3 set and unknown-field hash u: u*37^6 +
      // 3*37^5, worked out in int arithmetic that wraps silently on overflow.
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.gid != null?this.gid.hashCode():0);
         result = result * 37 + (this.name != null?this.name.hashCode():0);
         result = result * 37 + (this.notes != null?this.notes.hashCode():0);
         result = result * 37 + (this.headimg != null?this.headimg.hashCode():0);
         result = result * 37 + (this.join_type != null?this.join_type.hashCode():0);
         result = result * 37 + (this.share_url != null?this.share_url.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.gid != null) {
         builder.append(", gid=").append(this.gid);
      }

      if(this.name != null) {
         builder.append(", name=").append(this.name);
      }

      if(this.notes != null) {
         builder.append(", notes=").append(this.notes);
      }

      if(this.headimg != null) {
         builder.append(", headimg=").append(this.headimg);
      }

      if(this.join_type != null) {
         builder.append(", join_type=").append(this.join_type);
      }

      if(this.share_url != null) {
         builder.append(", share_url=").append(this.share_url);
      }

      // replace(0, 2, ...) turns the leading ", " into the prefix, so gid 3 with name "a" prints
      // as "CGroupCreateResp{gid=3, name=a}". With all fields null it prints "CGroupCreateResp{}".
      return builder.replace(0, 2, "CGroupCreateResp{").append('}').toString();
   }
}
