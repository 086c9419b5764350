/*
 * Immutable protobuf request holding two uint64 values, gid under tag 1 and ack_id under tag 2,
 * both carried as boxed Longs that may be null. Encoding goes through ADAPTER. newBuilder copies
 * both values and the unknown-field bytes into a builder, and equals, hashCode and toString read
 * the same fields.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupGetOfflineMsgAckReq extends Message<CGroupGetOfflineMsgAckReq, CGroupGetOfflineMsgAckReqBuilder> {
   public static final ProtoAdapter<CGroupGetOfflineMsgAckReq> ADAPTER = new CGroupGetOfflineMsgAckReqAdapter();
   public static final Long DEFAULT_GID = Long.valueOf(0L);
   public static final Long DEFAULT_ACK_ID = Long.valueOf(0L);
   private static final long serialVersionUID = 0L;
   /**
    * UINT64 travels in a signed Long, so a wire value of 2^63 or more reads back as a negative
    * number.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 1
   )
   public final Long gid;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 2
   )
   public final Long ack_id;

   static {
      if (Boolean.FALSE) {
         System.out.println(Hack.class);
      }
   }

   public CGroupGetOfflineMsgAckReq(Long gid, Long ack_id) {
      this(gid, ack_id, ByteString.EMPTY);
   }

   /**
    * No defaulting happens here: DEFAULT_GID and DEFAULT_ACK_ID are not applied, so null arguments
    * stay null.
    */
   public CGroupGetOfflineMsgAckReq(Long gid, Long ack_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.gid = gid;
      this.ack_id = ack_id;
   }

   @Override
   public CGroupGetOfflineMsgAckReqBuilder newBuilder() {
      CGroupGetOfflineMsgAckReqBuilder builder = new CGroupGetOfflineMsgAckReqBuilder();
      builder.gid = this.gid;
      builder.ack_id = this.ack_id;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof CGroupGetOfflineMsgAckReq)) {
         return false;
      } else {
         CGroupGetOfflineMsgAckReq o = (CGroupGetOfflineMsgAckReq)other;
         return Internal.equals(this.unknownFields(), o.unknownFields())&&Internal.equals(this.gid, o.gid)&&Internal.equals(this.ack_id, o.ack_id);
      }
   }

   @Override
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         // Example: with unknown-field hash h, gid 5 and ack_id 9 give (h*37+5)*37+9, and any int
         // overflow wraps silently.
         result = result * 37 + (this.gid != null?this.gid.hashCode():0);
         result = result * 37 + (this.ack_id != null?this.ack_id.hashCode():0);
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

      if(this.ack_id != null) {
         builder.append(", ack_id=").append(this.ack_id);
      }

      // Each present field was appended with a leading ", ". Replacing the first two characters
      // with the class name and brace gives, for example, CGroupGetOfflineMsgAckReq{gid=7,
      // ack_id=9}, or CGroupGetOfflineMsgAckReq{} when both fields are null.
      return builder.replace(0, 2, "CGroupGetOfflineMsgAckReq{").append('}').toString();
   }
}
