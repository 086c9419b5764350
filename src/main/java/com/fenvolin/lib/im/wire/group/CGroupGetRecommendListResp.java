/*
 * Immutable protobuf response holding a repeated list of CGroupRecommendListInfo entries under tag
 * 1. The constructor freezes the list with Internal.immutableCopyOf. newBuilder passes a builder a
 * list from Internal.copyOf plus the unknown fields. equals, hashCode and toString work over that
 * one list in addition to the unknown bytes.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import java.util.List;

import okio.ByteString;

public final class CGroupGetRecommendListResp extends Message<CGroupGetRecommendListResp, CGroupGetRecommendListRespBuilder> {
   public static final ProtoAdapter<CGroupGetRecommendListResp> ADAPTER = new CGroupGetRecommendListRespAdapter();
   private static final long serialVersionUID = 0L;
   /**
    * Repeated message elements are never packed in protobuf, so each entry is its own tag-1 record
    * on the wire, read through CGroupRecommendListInfo.ADAPTER.
    */
   @WireField(
      adapter = "com.fenvolin.lib.im.wire.group.CGroupRecommendListInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 1
   )
   public final List<CGroupRecommendListInfo> recommend_list;

   static {
      if (Boolean.FALSE) {
         System.out.println(Hack.class);
      }
   }

   public CGroupGetRecommendListResp(List<CGroupRecommendListInfo> recommend_list) {
      this(recommend_list, ByteString.EMPTY);
   }

   public CGroupGetRecommendListResp(List<CGroupRecommendListInfo> recommend_list, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.recommend_list = Internal.immutableCopyOf("recommend_list", recommend_list);
   }

   @Override
   public CGroupGetRecommendListRespBuilder newBuilder() {
      CGroupGetRecommendListRespBuilder builder = new CGroupGetRecommendListRespBuilder();
      builder.recommend_list = Internal.copyOf("recommend_list", this.recommend_list);
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof CGroupGetRecommendListResp)) {
         return false;
      } else {
         CGroupGetRecommendListResp o = (CGroupGetRecommendListResp)other;
         // Unknown bytes are compared first. Only when they match is the list compared, element by
         // element in order.
         return Internal.equals(this.unknownFields(), o.unknownFields())&&Internal.equals(this.recommend_list, o.recommend_list);
      }
   }

   @Override
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         // A null list and an empty one both contribute 1. If the computed result is 0, the cache
         // stays unset and the hash is recomputed on the next call.
         result = result * 37 + (this.recommend_list != null?this.recommend_list.hashCode():1);
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.recommend_list != null) {
         builder.append(", recommend_list=").append(this.recommend_list);
      }

      // Example: a two-entry list prints as CGroupGetRecommendListResp{recommend_list=[a, b]},
      // using each element's own toString.
      return builder.replace(0, 2, "CGroupGetRecommendListResp{").append('}').toString();
   }
}
