/*
 * Enum of two user types with wire numbers 1 and 2; getNumber and valueOf convert between the
 * constants and these numbers.
 */
package com.fenvolin.lib.im.protobuf;

import com.qualator.hack.Hack;

public enum User$EConstPBUserTypes implements com.google.protobuf.Internal.EnumLite {
   PB_USER_TYPE_BUYERS(0, 1),
   PB_USER_TYPE_SELLER(1, 2);

   public static final int PB_USER_TYPE_BUYERS_VALUE = 1;
   public static final int PB_USER_TYPE_SELLER_VALUE = 2;
   private static com.google.protobuf.Internal.EnumLiteMap<User$EConstPBUserTypes> internalValueMap = new User$EConstPBUserTypesValueMap();
   private final int value;


   @Override
   public final int getNumber() {
      return this.value;
   }

   /**
    * Any number other than 1 or 2, including 0, returns null.
    */
   public static User$EConstPBUserTypes valueOf(int number) {
      switch(number) {
      case 1:
         return PB_USER_TYPE_BUYERS;
      case 2:
         return PB_USER_TYPE_SELLER;
      default:
         return null;
      }
   }

   public static com.google.protobuf.Internal.EnumLiteMap<User$EConstPBUserTypes> internalGetValueMap() {
      return internalValueMap;
   }

   static {
      if(Boolean.FALSE) {
         System.out.println(Hack.class);
      }

   }

   /**
    * Keeps only the wire number.
    */
   User$EConstPBUserTypes(int index, int value) {
      this.value = value;
   }
}
