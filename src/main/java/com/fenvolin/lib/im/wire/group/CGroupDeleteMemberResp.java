/*
 * Models a protobuf response for deleting a group member that has no declared fields, encoded
 * through ADAPTER. newBuilder passes along the unknown-field bytes held by the Wire Message base.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupDeleteMemberResp extends Message<CGroupDeleteMemberResp, CGroupDeleteMemberRespBuilder> {
   public static final ProtoAdapter<CGroupDeleteMemberResp> ADAPTER = new CGroupDeleteMemberRespAdapter();
   private static final long serialVersionUID = 0L;

   static {
      if (Boolean.FALSE) {
         System.out.println(Hack.class);
      }
   }

   public CGroupDeleteMemberResp() {
      // Creates an instance with no unknown fields.
      this(ByteString.EMPTY);
   }

   public CGroupDeleteMemberResp(ByteString unknownFields) {
      super(ADAPTER, unknownFields);
   }

   @Override
   public CGroupDeleteMemberRespBuilder newBuilder() {
      CGroupDeleteMemberRespBuilder builder = new CGroupDeleteMemberRespBuilder();
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      // Any two instances are equal regardless of their unknown fields, and hashCode returns a
      // constant 0 to stay consistent with that.
      return other instanceof CGroupDeleteMemberResp;
   }

   @Override
   public int hashCode() {
      return 0;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      return builder.replace(0, 2, "CGroupDeleteMemberResp{").append('}').toString();
   }
}
