/*
 * Enum of four codes with the consecutive wire numbers 401011 to 401014. getNumber returns a
 * constant's code and valueOf maps a code back, so the numbers must match the other end of the
 * exchange exactly. Each constant stores only its code.
 */
package com.fenvolin.lib.im.protobuf;

import com.qualator.hack.Hack;

public enum User$EConstPBUserLoginRespCodes implements com.google.protobuf.Internal.EnumLite {
   PB_USER_LOGIN_RESP_PASSWD_ERROR(0, 401011),
   PB_USER_LOGIN_RESP_USER_NOT_EXIST(1, 401012),
   PB_USER_LOGIN_RESP_SESSION_ERROR(2, 401013),
   PB_USER_LOGIN_RESP_COOKIE_ERROR(3, 401014);

   public static final int PB_USER_LOGIN_RESP_PASSWD_ERROR_VALUE = 401011;
   public static final int PB_USER_LOGIN_RESP_USER_NOT_EXIST_VALUE = 401012;
   public static final int PB_USER_LOGIN_RESP_SESSION_ERROR_VALUE = 401013;
   public static final int PB_USER_LOGIN_RESP_COOKIE_ERROR_VALUE = 401014;
   private static com.google.protobuf.Internal.EnumLiteMap<User$EConstPBUserLoginRespCodes> internalValueMap = new User$EConstPBUserLoginRespCodesValueMap();
   private final int value;


   @Override
   public final int getNumber() {
      return this.value;
   }

   /**
    * Example: valueOf(401013) gives PB_USER_LOGIN_RESP_SESSION_ERROR, while 401015, 0 or any other
    * unlisted code gives null.
    */
   public static User$EConstPBUserLoginRespCodes valueOf(int number) {
      switch(number) {
      case 401011:
         return PB_USER_LOGIN_RESP_PASSWD_ERROR;
      case 401012:
         return PB_USER_LOGIN_RESP_USER_NOT_EXIST;
      case 401013:
         return PB_USER_LOGIN_RESP_SESSION_ERROR;
      case 401014:
         return PB_USER_LOGIN_RESP_COOKIE_ERROR;
      default:
         return null;
      }
   }

   public static com.google.protobuf.Internal.EnumLiteMap<User$EConstPBUserLoginRespCodes> internalGetValueMap() {
      return internalValueMap;
   }

   static {
      if(Boolean.FALSE) {
         System.out.println(Hack.class);
      }

   }

   /**
    * The first argument follows declaration order and is not stored; only the code is kept.
    */
   User$EConstPBUserLoginRespCodes(int index, int value) {
      this.value = value;
   }
}
