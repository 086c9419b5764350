/*
 * Wire message type without declared fields. Its whole content is the unknown-field bytes passed
 * to the constructor, which ADAPTER reads and writes and which equals, hashCode and newBuilder
 * rely on.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupGetRecommendListReq extends Message<CGroupGetRecommendListReq, CGroupGetRecommendListReqBuilder> {
   public static final ProtoAdapter<CGroupGetRecommendListReq> ADAPTER = new CGroupGetRecommendListReqAdapter();
   private static final long serialVersionUID = 0L;

   static {
      if (Boolean.FALSE) {
         System.out.println(Hack.class);
      }
   }

   public CGroupGetRecommendListReq() {
      // ByteString.EMPTY gives a message holding nothing, so all such instances are equal and
      // share one hash.
      this(ByteString.EMPTY);
   }

   public CGroupGetRecommendListReq(ByteString unknownFields) {
      super(ADAPTER, unknownFields);
   }

   @Override
   public CGroupGetRecommendListReqBuilder newBuilder() {
      CGroupGetRecommendListReqBuilder builder = new CGroupGetRecommendListReqBuilder();
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      // Two instances are equal when their unknown fields are equal.
      return other instanceof CGroupGetRecommendListReq
              && unknownFields().equals(((CGroupGetRecommendListReq) other).unknownFields());
   }

   @Override
   public int hashCode() {
      // Hashing the same bytes that equals compares keeps equal messages at equal hash codes.
      return this.unknownFields().hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // The builder starts empty, so the replace call inserts at position zero and the output is
      // always "CGroupGetRecommendListReq{}".
      return builder.replace(0, 2, "CGroupGetRecommendListReq{").append('}').toString();
   }
}
