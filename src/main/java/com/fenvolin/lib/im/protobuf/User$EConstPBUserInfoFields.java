/*
 * Enum of five constants numbered 1 to 5 on the wire, each naming one user-info field. getNumber
 * gives a constant's number and valueOf maps a number back. Each constant stores only its wire
 * number, and all callers share the one static map returned by internalGetValueMap.
 */
package com.fenvolin.lib.im.protobuf;

import com.qualator.hack.Hack;

public enum User$EConstPBUserInfoFields implements com.google.protobuf.Internal.EnumLite {
   PB_USER_INFO_FIELD_STATU_TYPE(0, 1),
   PB_USER_INFO_FIELD_NICK_NAME(1, 2),
   PB_USER_INFO_FIELD_LOGIN_POLICY(2, 3),
   PB_USER_INFO_FIELD_SID(3, 4),
   PB_USER_INFO_FIELD_CREATE_TIME(4, 5);

   public static final int PB_USER_INFO_FIELD_STATU_TYPE_VALUE = 1;
   public static final int PB_USER_INFO_FIELD_NICK_NAME_VALUE = 2;
   public static final int PB_USER_INFO_FIELD_LOGIN_POLICY_VALUE = 3;
   public static final int PB_USER_INFO_FIELD_SID_VALUE = 4;
   public static final int PB_USER_INFO_FIELD_CREATE_TIME_VALUE = 5;
   private static com.google.protobuf.Internal.EnumLiteMap<User$EConstPBUserInfoFields> internalValueMap = new User$EConstPBUserInfoFieldsValueMap();
   private final int value;


   @Override
   public final int getNumber() {
      return this.value;
   }

   /**
    * Example: valueOf(3) returns PB_USER_INFO_FIELD_LOGIN_POLICY, while 0, 6 or any other unlisted
    * number returns null.
    */
   public static User$EConstPBUserInfoFields valueOf(int number) {
      switch(number) {
      case 1:
         return PB_USER_INFO_FIELD_STATU_TYPE;
      case 2:
         return PB_USER_INFO_FIELD_NICK_NAME;
      case 3:
         return PB_USER_INFO_FIELD_LOGIN_POLICY;
      case 4:
         return PB_USER_INFO_FIELD_SID;
      case 5:
         return PB_USER_INFO_FIELD_CREATE_TIME;
      default:
         return null;
      }
   }

   public static com.google.protobuf.Internal.EnumLiteMap<User$EConstPBUserInfoFields> internalGetValueMap() {
      return internalValueMap;
   }

   static {
      if(Boolean.FALSE) {
         System.out.println(Hack.class);
      }

   }

   /**
    * Stores the wire number; the first argument follows declaration order and is not kept.
    */
   User$EConstPBUserInfoFields(int index, int value) {
      this.value = value;
   }
}
