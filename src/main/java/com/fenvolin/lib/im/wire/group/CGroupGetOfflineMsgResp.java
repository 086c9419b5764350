/*
 * Immutable protobuf response carrying a repeated list of CGroupMsgContent entries under tag 1 and
 * nothing else. The constructor freezes the list with Internal.immutableCopyOf. newBuilder gives a
 * builder a list from Internal.copyOf plus the unknown fields. equals, hashCode and toString all
 * work over that one list.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import java.util.List;

import okio.ByteString;

public final class CGroupGetOfflineMsgResp extends Message<CGroupGetOfflineMsgResp, CGroupGetOfflineMsgRespBuilder> {
   public static final ProtoAdapter<CGroupGetOfflineMsgResp> ADAPTER = new CGroupGetOfflineMsgRespAdapter();
   private static final long serialVersionUID = 0L;
   @WireField(
      adapter = "com.fenvolin.lib.im.wire.group.CGroupMsgContent#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 1
   )
   public final List<CGroupMsgContent> msg_datas;

   static {
      if (Boolean.FALSE) {
         System.out.println(Hack.class);
      }
   }

   public CGroupGetOfflineMsgResp(List<CGroupMsgContent> msg_datas) {
      this(msg_datas, ByteString.EMPTY);
   }

   public CGroupGetOfflineMsgResp(List<CGroupMsgContent> msg_datas, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // Freezing through immutableCopyOf keeps the message unchangeable once built; use newBuilder
      // to derive a changed one.
      this.msg_datas = Internal.immutableCopyOf("msg_datas", msg_datas);
   }

   @Override
   public CGroupGetOfflineMsgRespBuilder newBuilder() {
      CGroupGetOfflineMsgRespBuilder builder = new CGroupGetOfflineMsgRespBuilder();
      builder.msg_datas = Internal.copyOf("msg_datas", this.msg_datas);
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof CGroupGetOfflineMsgResp)) {
         return false;
      } else {
         CGroupGetOfflineMsgResp o = (CGroupGetOfflineMsgResp)other;
         // List equality goes element by element in order, so the same messages in a different
         // order make the responses unequal.
         return Internal.equals(this.unknownFields(), o.unknownFields())&&Internal.equals(this.msg_datas, o.msg_datas);
      }
   }

   @Override
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         // An empty list's hashCode is also 1, so a null list and an empty one contribute the same
         // term.
         result = result * 37 + (this.msg_datas != null?this.msg_datas.hashCode():1);
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.msg_datas != null) {
         builder.append(", msg_datas=").append(this.msg_datas);
      }

      return builder.replace(0, 2, "CGroupGetOfflineMsgResp{").append('}').toString();
   }
}
