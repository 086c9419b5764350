/*
 * Enum of two reasons with wire numbers 1 and 2, converted in each direction by getNumber and
 * valueOf.
 */
package com.fenvolin.lib.im.protobuf;

import com.qualator.hack.Hack;

public enum User$KickoutReason implements com.google.protobuf.Internal.EnumLite {
   REASON_RELOGIN(0, 1),
   REASON_OTHER(1, 2);

   public static final int REASON_RELOGIN_VALUE = 1;
   public static final int REASON_OTHER_VALUE = 2;
   private static com.google.protobuf.Internal.EnumLiteMap<User$KickoutReason> internalValueMap = new User$KickoutReasonValueMap();
   private final int value;


   @Override
   public final int getNumber() {
      return this.value;
   }

   /**
    * Example: valueOf(2) gives REASON_OTHER, and an unlisted number such as 0 gives null.
    */
   public static User$KickoutReason valueOf(int number) {
      switch(number) {
      case 1:
         return REASON_RELOGIN;
      case 2:
         return REASON_OTHER;
      default:
         return null;
      }
   }

   public static com.google.protobuf.Internal.EnumLiteMap<User$KickoutReason> internalGetValueMap() {
      return internalValueMap;
   }

   static {
      if(Boolean.FALSE) {
         System.out.println(Hack.class);
      }

   }

   User$KickoutReason(int index, int value) {
      this.value = value;
   }
}
