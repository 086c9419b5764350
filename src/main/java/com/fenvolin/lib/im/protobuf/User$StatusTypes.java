/*
 * Enum of three status constants with wire numbers 1 to 3; getNumber returns a constant's number
 * and valueOf maps a number back.
 */
package com.fenvolin.lib.im.protobuf;

import com.qualator.hack.Hack;

public enum User$StatusTypes implements com.google.protobuf.Internal.EnumLite {
   StatusOnline(0, 1),
   StatusOffline(1, 2),
   StatusBackgroundOnline(2, 3);

   public static final int StatusOnline_VALUE = 1;
   public static final int StatusOffline_VALUE = 2;
   public static final int StatusBackgroundOnline_VALUE = 3;
   private static com.google.protobuf.Internal.EnumLiteMap<User$StatusTypes> internalValueMap = new User$StatusTypesValueMap();
   private final int value;


   @Override
   public final int getNumber() {
      return this.value;
   }

   /**
    * Example: valueOf(3) gives StatusBackgroundOnline, while 0 or 4 gives null, so callers must
    * handle null.
    */
   public static User$StatusTypes valueOf(int number) {
      switch(number) {
      case 1:
         return StatusOnline;
      case 2:
         return StatusOffline;
      case 3:
         return StatusBackgroundOnline;
      default:
         return null;
      }
   }

   public static com.google.protobuf.Internal.EnumLiteMap<User$StatusTypes> internalGetValueMap() {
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
   User$StatusTypes(int index, int value) {
      this.value = value;
   }
}
