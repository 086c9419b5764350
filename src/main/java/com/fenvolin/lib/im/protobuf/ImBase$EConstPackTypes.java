/*
 * Lists three pack kinds numbered 1 to 3 and converts between constants and those numbers.
 * ImBase$CProtocolServerResp reads and writes its field 6 with this type and defaults it to
 * PACK_TYPE_REQ.
 */
package com.fenvolin.lib.im.protobuf;

import com.qualator.hack.Hack;

/**
 * Protobuf enum {@code ImBase.EConstPackTypes}
 */
public enum ImBase$EConstPackTypes implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>PACK_TYPE_REQ = 1;</code>
   */
  PACK_TYPE_REQ(0, 1),
  /**
   * <code>PACK_TYPE_RESP = 2;</code>
   */
  PACK_TYPE_RESP(1, 2),
  /**
   * <code>PACK_TYPE_NOTIFY = 3;</code>
   */
  PACK_TYPE_NOTIFY(2, 3),
  ;
  
  /**
   * <code>PACK_TYPE_REQ = 1;</code>
   */
  public static final int PACK_TYPE_REQ_VALUE = 1;
  /**
   * <code>PACK_TYPE_RESP = 2;</code>
   */
  public static final int PACK_TYPE_RESP_VALUE = 2;
  /**
   * <code>PACK_TYPE_NOTIFY = 3;</code>
   */
  public static final int PACK_TYPE_NOTIFY_VALUE = 3;
  
  
  public final int getNumber() { return value; }
  
  /**
   * 0 and every number above 3 give null, which the response parser keeps as an unknown field
   * instead of setting type_.
   */
  public static ImBase$EConstPackTypes valueOf(int value) {
    switch (value) {
      case 1: return PACK_TYPE_REQ;
      case 2: return PACK_TYPE_RESP;
      case 3: return PACK_TYPE_NOTIFY;
      default: return null;
    }
  }
  
  public static com.google.protobuf.Internal.EnumLiteMap<ImBase$EConstPackTypes>
  internalGetValueMap() {
    return internalValueMap;
  }
  private static com.google.protobuf.Internal.EnumLiteMap<ImBase$EConstPackTypes>
  internalValueMap =
  new ImBase$EConstPackTypesValueMap();
  
  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  private final int value;
  
  /**
   * The first argument is dropped, and only the wire number is stored for getNumber.
   */
  ImBase$EConstPackTypes(int index, int value) {
    this.value = value;
  }
}
