/*
 * Holds a protobuf response for adding a group member that declares no fields of its own, so its
 * only content is the unknown-field bytes kept by the Wire Message base class. ADAPTER does the
 * encoding and decoding, newBuilder carries those bytes into a builder, and equals and hashCode
 * follow from the same bytes.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupAddMemberResp extends Message<CGroupAddMemberResp, CGroupAddMemberRespBuilder> {
   /**
    * Every constructor passes this adapter to the base class, so each instance encodes and decodes
    * through it.
    */
   public static final ProtoAdapter<CGroupAddMemberResp> ADAPTER = new CGroupAddMemberRespAdapter();
   private static final long serialVersionUID = 0L;

   static {
      if (Boolean.FALSE) {
         System.out.println(Hack.class);
      }
   }

   public CGroupAddMemberResp() {
      this(ByteString.EMPTY);
   }

   public CGroupAddMemberResp(ByteString unknownFields) {
      super(ADAPTER, unknownFields);
   }

   @Override
   public CGroupAddMemberRespBuilder newBuilder() {
      CGroupAddMemberRespBuilder builder = new CGroupAddMemberRespBuilder();
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      // Two instances are equal when their unknown fields are equal.
      return other instanceof CGroupAddMemberResp
              && unknownFields().equals(((CGroupAddMemberResp) other).unknownFields());
   }

   @Override
   public int hashCode() {
      return this.unknownFields().hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      return builder.replace(0, 2, "CGroupAddMemberResp{").append('}').toString();
   }
}
