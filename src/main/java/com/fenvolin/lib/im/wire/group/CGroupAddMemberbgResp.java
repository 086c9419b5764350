/*
 * Holds a field-less protobuf response whose only content is the unknown-field bytes held by the
 * Wire Message base, with ADAPTER doing the encoding and decoding. Equality and hashing both
 * follow from those bytes.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupAddMemberbgResp extends Message<CGroupAddMemberbgResp, CGroupAddMemberbgRespBuilder> {
   public static final ProtoAdapter<CGroupAddMemberbgResp> ADAPTER = new CGroupAddMemberbgRespAdapter();
   private static final long serialVersionUID = 0L;

   static {
      if (Boolean.FALSE) {
         System.out.println(Hack.class);
      }
   }

   public CGroupAddMemberbgResp() {
      this(ByteString.EMPTY);
   }

   public CGroupAddMemberbgResp(ByteString unknownFields) {
      super(ADAPTER, unknownFields);
   }

   @Override
   public CGroupAddMemberbgRespBuilder newBuilder() {
      CGroupAddMemberbgRespBuilder builder = new CGroupAddMemberbgRespBuilder();
      // Carries this message's unknown bytes over, so a message built from this builder keeps
      // fields that this class does not declare.
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      // Two instances compare equal when their unknown fields are equal.
      return other instanceof CGroupAddMemberbgResp
            && this.unknownFields().equals(((CGroupAddMemberbgResp) other).unknownFields());
   }

   @Override
   public int hashCode() {
      return this.unknownFields().hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // On the empty builder, replace clamps its end index 2 to the length 0 and simply inserts,
      // giving CGroupAddMemberbgResp{}.
      return builder.replace(0, 2, "CGroupAddMemberbgResp{").append('}').toString();
   }
}
