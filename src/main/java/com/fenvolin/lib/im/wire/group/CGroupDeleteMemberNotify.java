/*
 * Carries a notice made of a group id, a del_uid value and a message id, as a Wire protobuf
 * message that ADAPTER encodes. The fields are set once in the constructor. newBuilder copies
 * them, with the unknown fields, for edits.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupDeleteMemberNotify extends Message<CGroupDeleteMemberNotify, CGroupDeleteMemberNotifyBuilder> {
   public static final ProtoAdapter<CGroupDeleteMemberNotify> ADAPTER = new CGroupDeleteMemberNotifyAdapter();
   public static final Long DEFAULT_GID = 0L;
   public static final Long DEFAULT_DEL_UID = 0L;
   public static final Long DEFAULT_MSGID = 0L;
   private static final long serialVersionUID = 0L;
   /**
    * All three fields are uint64 values kept in a signed Long, so values past Long.MAX_VALUE read
    * as negative. Ordering them needs Long.compareUnsigned, not plain comparison.
    */
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long gid;
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long del_uid;
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long msgid;

   static {
      if (Boolean.FALSE) {
         System.out.println(Hack.class);
      }
   }

   public CGroupDeleteMemberNotify(Long gid, Long del_uid, Long msgid) {
      this(gid, del_uid, msgid, ByteString.EMPTY);
   }

   /**
    * The unknown fields go to the Message base, and the three ids are stored unchecked, so null
    * stays null.
    */
   public CGroupDeleteMemberNotify(Long gid, Long del_uid, Long msgid, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.gid = gid;
      this.del_uid = del_uid;
      this.msgid = msgid;
   }

   @Override
   public CGroupDeleteMemberNotifyBuilder newBuilder() {
      CGroupDeleteMemberNotifyBuilder builder = new CGroupDeleteMemberNotifyBuilder();
      builder.gid = this.gid;
      builder.del_uid = this.del_uid;
      builder.msgid = this.msgid;
      // Passing on the unknown fields keeps tags this class does not declare when the message is
      // rebuilt.
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof CGroupDeleteMemberNotify)) {
         return false;
      } else {
         CGroupDeleteMemberNotify o = (CGroupDeleteMemberNotify)other;
         // Unknown fields must match first, then gid, del_uid and msgid. A null matches only
         // another null.
         return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.gid, o.gid) && Internal.equals(this.del_uid, o.del_uid) && Internal.equals(this.msgid, o.msgid);
      }
   }

   @Override
   public int hashCode() {
      // The hash is cached after the first non-zero result. Long.hashCode of a small non-negative
      // value is the value itself, so gid 1, del_uid 2, msgid 3 and unknown-field hash u give
      // u*50653 + 1*1369 + 2*37 + 3 = u*50653 + 1446.
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.gid != null?this.gid.hashCode():0);
         result = result * 37 + (this.del_uid != null?this.del_uid.hashCode():0);
         result = result * 37 + (this.msgid != null?this.msgid.hashCode():0);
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

      if(this.msgid != null) {
         builder.append(", msgid=").append(this.msgid);
      }

      // Absent fields are skipped, so gid 1 and msgid 3 with a null del_uid print as
      // "CGroupDeleteMemberNotify{gid=1, msgid=3}".
      return builder.replace(0, 2, "CGroupDeleteMemberNotify{").append('}').toString();
   }
}
