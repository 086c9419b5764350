/*
 * Immutable protobuf request made of a uint64 gid under tag 1, a uint64 start_id under tag 2 and
 * an int32 limit under tag 3, each a nullable boxed value. ADAPTER turns it into bytes and back.
 * newBuilder copies all three values and the unknown fields into a builder. The equality, hash and
 * text methods work over the same three fields in tag order.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupGetOfflineMsgReq extends Message<CGroupGetOfflineMsgReq, CGroupGetOfflineMsgReqBuilder> {
   public static final ProtoAdapter<CGroupGetOfflineMsgReq> ADAPTER = new CGroupGetOfflineMsgReqAdapter();
   /**
    * These defaults are not used by the constructors, so a field left null stays null in equals,
    * hashCode and toString.
    */
   public static final Long DEFAULT_GID = Long.valueOf(0L);
   public static final Long DEFAULT_START_ID = Long.valueOf(0L);
   public static final Integer DEFAULT_LIMIT = Integer.valueOf(0);
   private static final long serialVersionUID = 0L;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 1
   )
   public final Long gid;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 2
   )
   public final Long start_id;
   /**
    * INT32 keeps the sign, so a negative limit can be represented; nothing in this class
    * range-checks it.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 3
   )
   public final Integer limit;

   static {
      if (Boolean.FALSE) {
         System.out.println(Hack.class);
      }
   }

   public CGroupGetOfflineMsgReq(Long gid, Long start_id, Integer limit) {
      this(gid, start_id, limit, ByteString.EMPTY);
   }

   public CGroupGetOfflineMsgReq(Long gid, Long start_id, Integer limit, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.gid = gid;
      this.start_id = start_id;
      this.limit = limit;
   }

   @Override
   public CGroupGetOfflineMsgReqBuilder newBuilder() {
      CGroupGetOfflineMsgReqBuilder builder = new CGroupGetOfflineMsgReqBuilder();
      builder.gid = this.gid;
      builder.start_id = this.start_id;
      builder.limit = this.limit;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof CGroupGetOfflineMsgReq)) {
         return false;
      } else {
         CGroupGetOfflineMsgReq o = (CGroupGetOfflineMsgReq)other;
         // Fields are compared in tag order after the unknown-field bytes. An unset field is not
         // replaced by its default here, so null and 0 differ.
         return Internal.equals(this.unknownFields(), o.unknownFields())&&Internal.equals(this.gid, o.gid)&&Internal.equals(this.start_id, o.start_id)&&Internal.equals(this.limit, o.limit);
      }
   }

   @Override
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.gid != null?this.gid.hashCode():0);
         result = result * 37 + (this.start_id != null?this.start_id.hashCode():0);
         // Example: gid 1, start_id 2 and limit 3 with unknown-field hash h give
         // ((h*37+1)*37+2)*37+3, and int overflow wraps silently.
         result = result * 37 + (this.limit != null?this.limit.hashCode():0);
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

      if(this.start_id != null) {
         builder.append(", start_id=").append(this.start_id);
      }

      if(this.limit != null) {
         builder.append(", limit=").append(this.limit);
      }

      return builder.replace(0, 2, "CGroupGetOfflineMsgReq{").append('}').toString();
   }
}
