/*
 * Holds a request made of a group id and a del_uid value, both unsigned 64-bit values kept in
 * nullable Longs, as a Wire protobuf message that ADAPTER encodes. newBuilder copies both values
 * and the unknown fields for edits, and equals and hashCode use the same pair.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupDeleteMemberReq extends Message<CGroupDeleteMemberReq, CGroupDeleteMemberReqBuilder> {
   public static final ProtoAdapter<CGroupDeleteMemberReq> ADAPTER = new CGroupDeleteMemberReqAdapter();
   public static final Long DEFAULT_GID = 0L;
   public static final Long DEFAULT_DEL_UID = 0L;
   private static final long serialVersionUID = 0L;
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long gid;
   /**
    * Tag 2 is uint64 in a signed Long, so values above Long.MAX_VALUE appear as negative here.
    */
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long del_uid;

   static {
      if (Boolean.FALSE) {
         System.out.println(Hack.class);
      }
   }

   public CGroupDeleteMemberReq(Long gid, Long del_uid) {
      this(gid, del_uid, ByteString.EMPTY);
   }

   /**
    * The unknown fields go to the base class, and both ids are stored as given, with no default
    * for null.
    */
   public CGroupDeleteMemberReq(Long gid, Long del_uid, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.gid = gid;
      this.del_uid = del_uid;
   }

   @Override
   public CGroupDeleteMemberReqBuilder newBuilder() {
      CGroupDeleteMemberReqBuilder builder = new CGroupDeleteMemberReqBuilder();
      builder.gid = this.gid;
      builder.del_uid = this.del_uid;
      // Copying the unknown fields lets a message rebuilt from this builder keep tags this class
      // does not declare.
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof CGroupDeleteMemberReq)) {
         return false;
      } else {
         CGroupDeleteMemberReq o = (CGroupDeleteMemberReq)other;
         // Unknown fields are compared first, then gid and del_uid, with two nulls counting as
         // equal.
         return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.gid, o.gid) && Internal.equals(this.del_uid, o.del_uid);
      }
   }

   @Override
   public int hashCode() {
      // The cached value is recomputed while it is 0. Example with gid 5, del_uid 7 and
      // unknown-field hash u: (u*37+5)*37+7 = u*1369+192.
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.gid != null?this.gid.hashCode():0);
         result = result * 37 + (this.del_uid != null?this.del_uid.hashCode():0);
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

      if(this.del_uid != null) {
         builder.append(", del_uid=").append(this.del_uid);
      }

      // Null fields are skipped, so gid 5 alone prints as "CGroupDeleteMemberReq{gid=5}", and no
      // fields prints as "CGroupDeleteMemberReq{}".
      return builder.replace(0, 2, "CGroupDeleteMemberReq{").append('}').toString();
   }
}
