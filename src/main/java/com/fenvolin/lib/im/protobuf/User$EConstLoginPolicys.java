/*
 * Enum of two login-policy constants with wire numbers 1 and 2. getNumber gives a constant's wire
 * number, and valueOf turns a number back into a constant, returning null for anything else.
 */
package com.fenvolin.lib.im.protobuf;

import com.qualator.hack.Hack;

public enum User$EConstLoginPolicys implements com.google.protobuf.Internal.EnumLite {
   MSG_POLICY_ENABLE_MULTILOGIN(0, 1),
   MSG_POLICY_DISABLE_MULTILOGIN(1, 2);

   public static final int MSG_POLICY_ENABLE_MULTILOGIN_VALUE = 1;
   public static final int MSG_POLICY_DISABLE_MULTILOGIN_VALUE = 2;
   private static com.google.protobuf.Internal.EnumLiteMap<User$EConstLoginPolicys> internalValueMap = new User$EConstLoginPolicysValueMap();
   private final int value;


   @Override
   public final int getNumber() {
      return this.value;
   }

   /**
    * Returns null for unlisted numbers such as 0 or 3, so callers must check the result before
    * use.
    */
   public static User$EConstLoginPolicys valueOf(int number) {
      switch(number) {
      case 1:
         return MSG_POLICY_ENABLE_MULTILOGIN;
      case 2:
         return MSG_POLICY_DISABLE_MULTILOGIN;
      default:
         return null;
      }
   }

   public static com.google.protobuf.Internal.EnumLiteMap<User$EConstLoginPolicys> internalGetValueMap() {
      return internalValueMap;
   }

   static {
      if(Boolean.FALSE) {
         System.out.println(Hack.class);
      }

   }

   /**
    * Only the second argument, the wire number, is stored; the first follows declaration order and
    * is not kept.
    */
   User$EConstLoginPolicys(int index, int value) {
      this.value = value;
   }
}
