/*
 * Holds a request with a group id, a list of user ids and a join type, as a Wire protobuf message
 * that ADAPTER reads and writes. The constructor stores the id list as an immutable copy.
 * newBuilder hands back a separate copy plus the unknown fields, so changes go through the builder
 * and produce a new message. equals, hashCode and toString each cover the same three fields and
 * the unknown fields.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import java.util.List;

import okio.ByteString;

public final class CGroupAddMemberbgReq extends Message<CGroupAddMemberbgReq, CGroupAddMemberbgReqBuilder> {
   public static final ProtoAdapter<CGroupAddMemberbgReq> ADAPTER = new CGroupAddMemberbgReqAdapter();
   public static final Long DEFAULT_GID = 0L;
   private static final long serialVersionUID = 0L;
   public static final Integer DEFAULT_JOIN_TYPE = 0;
   /**
    * Tag 1 is an unsigned 64-bit value kept in a signed Long, so values above Long.MAX_VALUE read
    * as negative in Java.
    */
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long gid;
   /**
    * Repeated tag 2: each user id is an unsigned 64-bit entry of its own.
    */
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> add_uid;
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer join_type;

   static {
      if (Boolean.FALSE) {
         System.out.println(Hack.class);
      }
   }

   public CGroupAddMemberbgReq(Long gid, List<Long> add_uid, Integer join_type) {
      this(gid, add_uid, join_type, ByteString.EMPTY);
   }

   public CGroupAddMemberbgReq(Long gid, List<Long> add_uid, Integer join_type, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.gid = gid;
      // Kept as an immutable copy, so later changes to the caller's list do not reach this
      // message.
      this.add_uid = Internal.immutableCopyOf("add_uid", add_uid);
      this.join_type = join_type;
   }

   @Override
   public CGroupAddMemberbgReqBuilder newBuilder() {
      CGroupAddMemberbgReqBuilder builder = new CGroupAddMemberbgReqBuilder();
      builder.gid = this.gid;
      // The builder gets its own list, so adding or removing ids there leaves this message's list
      // as it is.
      builder.add_uid = Internal.copyOf("add_uid", this.add_uid);
      builder.join_type = this.join_type;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof CGroupAddMemberbgReq)) {
         return false;
      } else {
         CGroupAddMemberbgReq o = (CGroupAddMemberbgReq)other;
         return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.gid, o.gid) && Internal.equals(this.add_uid, o.add_uid) && Internal.equals(this.join_type, o.join_type);
      }
   }

   @Override
   public int hashCode() {
      // The result is cached in the inherited hashCode field, and a result of exactly 0 is simply
      // recomputed on every call. Example with unknown-field hash u, gid 5, an empty add_uid (list
      // hash 1) and join_type 1: ((u*37+5)*37+1)*37+1 = u*50653+6883.
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.gid != null?this.gid.hashCode():0);
         result = result * 37 + (this.add_uid != null?this.add_uid.hashCode():1);
         result = result * 37 + (this.join_type != null?this.join_type.hashCode():0);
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

      if(this.add_uid != null) {
         builder.append(", add_uid=").append(this.add_uid);
      }

      if(this.join_type != null) {
         builder.append(", join_type=").append(this.join_type);
      }

      // replace(0, 2, ...) overwrites the leading ", " of the first field that is present, so gid
      // 9 alone gives "CGroupAddMemberbgReq{gid=9}".
      return builder.replace(0, 2, "CGroupAddMemberbgReq{").append('}').toString();
   }
}
