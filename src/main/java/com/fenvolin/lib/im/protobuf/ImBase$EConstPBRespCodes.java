/*
 * Maps four numeric response codes to enum constants and back. getNumber returns a constant's
 * number, and valueOf(int) returns the constant for 200000, 400000, 400001 or 500000.
 */
package com.fenvolin.lib.im.protobuf;

import com.qualator.hack.Hack;

/**
 * Protobuf enum {@code ImBase.EConstPBRespCodes}
 */
public enum ImBase$EConstPBRespCodes implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>PB_RESP_SUCCESS = 200000;</code>
   */
  PB_RESP_SUCCESS(0, 200000),
  /**
   * <code>PB_RESP_CLIENT_ERROR = 400000;</code>
   */
  PB_RESP_CLIENT_ERROR(1, 400000),
  /**
   * <code>PB_RESP_CLIENT_LACK_PARAM = 400001;</code>
   */
  PB_RESP_CLIENT_LACK_PARAM(2, 400001),
  /**
   * <code>PB_RESP_SERVER_ERROR = 500000;</code>
   */
  PB_RESP_SERVER_ERROR(3, 500000),
  ;
  
  /**
   * <code>PB_RESP_SUCCESS = 200000;</code>
   */
  public static final int PB_RESP_SUCCESS_VALUE = 200000;
  /**
   * <code>PB_RESP_CLIENT_ERROR = 400000;</code>
   */
  public static final int PB_RESP_CLIENT_ERROR_VALUE = 400000;
  /**
   * <code>PB_RESP_CLIENT_LACK_PARAM = 400001;</code>
   */
  public static final int PB_RESP_CLIENT_LACK_PARAM_VALUE = 400001;
  /**
   * <code>PB_RESP_SERVER_ERROR = 500000;</code>
   */
  public static final int PB_RESP_SERVER_ERROR_VALUE = 500000;
  
  
  public final int getNumber() { return value; }
  
  /**
   * Returns null for any number without a case, such as 200001 or 0, so callers must check for
   * null.
   */
  public static ImBase$EConstPBRespCodes valueOf(int value) {
    switch (value) {
      case 200000: return PB_RESP_SUCCESS;
      case 400000: return PB_RESP_CLIENT_ERROR;
      case 400001: return PB_RESP_CLIENT_LACK_PARAM;
      case 500000: return PB_RESP_SERVER_ERROR;
      default: return null;
    }
  }
  
  public static com.google.protobuf.Internal.EnumLiteMap<ImBase$EConstPBRespCodes>
  internalGetValueMap() {
    return internalValueMap;
  }
  private static com.google.protobuf.Internal.EnumLiteMap<ImBase$EConstPBRespCodes>
  internalValueMap =
  new ImBase$EConstPBRespCodesValueMap();
  
  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  private final int value;
  
  /**
   * Only the second argument is stored; the first matches the declaration position and is dropped.
   * So PB_RESP_CLIENT_LACK_PARAM.getNumber() returns 400001, not 2.
   */
  ImBase$EConstPBRespCodes(int index, int value) {
    this.value = value;
  }
}
