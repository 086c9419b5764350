/*
 * Models a protobuf message with no declared fields, so each instance holds only the unknown
 * fields read off the wire. ADAPTER encodes and decodes it, and equality, hashing and builders all
 * work from those bytes.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupGetOfflineMsgAckResp extends Message<CGroupGetOfflineMsgAckResp, CGroupGetOfflineMsgAckRespBuilder> {
   public static final ProtoAdapter<CGroupGetOfflineMsgAckResp> ADAPTER = new CGroupGetOfflineMsgAckRespAdapter();
   private static final long serialVersionUID = 0L;

   static {
      if (Boolean.FALSE) {
         System.out.println(Hack.class);
      }
   }

   public CGroupGetOfflineMsgAckResp() {
      // With no unknown fields, this instance equals any other one built the same way.
      this(ByteString.EMPTY);
   }

   public CGroupGetOfflineMsgAckResp(ByteString unknownFields) {
      super(ADAPTER, unknownFields);
   }

   @Override
   public CGroupGetOfflineMsgAckRespBuilder newBuilder() {
      CGroupGetOfflineMsgAckRespBuilder builder = new CGroupGetOfflineMsgAckRespBuilder();
      // Copying the unknown fields keeps them when the builder rebuilds a message.
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      // Two instances compare equal when their unknown fields match.
      return other instanceof CGroupGetOfflineMsgAckResp
            && this.unknownFields().equals(((CGroupGetOfflineMsgAckResp) other).unknownFields());
   }

   @Override
   public int hashCode() {
      return this.unknownFields().hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // On the empty builder, replace(0, 2, ...) clamps the end to length zero and just inserts,
      // giving "CGroupGetOfflineMsgAckResp{}".
      return builder.replace(0, 2, "CGroupGetOfflineMsgAckResp{").append('}').toString();
   }
}
