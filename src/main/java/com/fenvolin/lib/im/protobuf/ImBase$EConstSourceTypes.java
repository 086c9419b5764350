/*
 * Enumerates 32 client source types, each paired with a wire number. The numbers are 0 for
 * CLIENT_TYPE_UNKNOWN, 1001 for CLIENT_TYPE_PC_HTML, and five blocks: 2001–2006, 3001–3006,
 * 4001–4006, 5001–5006 and 6001–6006. getNumber goes from constant to number and valueOf(int) goes
 * back, returning null for numbers not listed. The *_VALUE constants repeat the numbers as
 * compile-time ints, so they can serve as switch case labels. ImBase$CProtocolClientReq reads and
 * writes its field 6 through getNumber and valueOf and defaults it to CLIENT_TYPE_UNKNOWN.
 */
package com.fenvolin.lib.im.protobuf;

import com.qualator.hack.Hack;

/**
 * Protobuf enum {@code ImBase.EConstSourceTypes}
 */
public enum ImBase$EConstSourceTypes implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>CLIENT_TYPE_UNKNOWN = 0;</code>
   */
  CLIENT_TYPE_UNKNOWN(0, 0),
  /**
   * <code>CLIENT_TYPE_PC_HTML = 1001;</code>
   */
  CLIENT_TYPE_PC_HTML(1, 1001),
  /**
   * <code>CLIENT_TYPE_IPHONE_QUALATOR = 2001;</code>
   */
  CLIENT_TYPE_IPHONE_QUALATOR(2, 2001),
  /**
   * <code>CLIENT_TYPE_IPHONE_FENVOLIN = 2002;</code>
   */
  CLIENT_TYPE_IPHONE_FENVOLIN(3, 2002),
  /**
   * <code>CLIENT_TYPE_IPHONE_BANJIA = 2003;</code>
   */
  CLIENT_TYPE_IPHONE_BANJIA(4, 2003),
  /**
   * <code>CLIENT_TYPE_IPHONE_DAIGOU = 2004;</code>
   */
  CLIENT_TYPE_IPHONE_DAIGOU(5, 2004),
  /**
   * <code>CLIENT_TYPE_IPHONE_QUALATOR_BUYER = 2005;</code>
   */
  CLIENT_TYPE_IPHONE_QUALATOR_BUYER(6, 2005),
  /**
   * <code>CLIENT_TYPE_IPHONE_USHOP = 2006;</code>
   */
  CLIENT_TYPE_IPHONE_USHOP(7, 2006),
  /**
   * <code>CLIENT_TYPE_ANDROID_QUALATOR = 3001;</code>
   */
  CLIENT_TYPE_ANDROID_QUALATOR(8, 3001),
  /**
   * <code>CLIENT_TYPE_ANDROID_FENVOLIN = 3002;</code>
   */
  CLIENT_TYPE_ANDROID_FENVOLIN(9, 3002),
  /**
   * <code>CLIENT_TYPE_ANDROID_BANJIA = 3003;</code>
   */
  CLIENT_TYPE_ANDROID_BANJIA(10, 3003),
  /**
   * <code>CLIENT_TYPE_ANDROID_DAIGOU = 3004;</code>
   */
  CLIENT_TYPE_ANDROID_DAIGOU(11, 3004),
  /**
   * <code>CLIENT_TYPE_ANDROID_QUALATOR_BUYER = 3005;</code>
   */
  CLIENT_TYPE_ANDROID_QUALATOR_BUYER(12, 3005),
  /**
   * <code>CLIENT_TYPE_ANDROID_USHOP = 3006;</code>
   */
  CLIENT_TYPE_ANDROID_USHOP(13, 3006),
  /**
   * <code>CLIENT_TYPE_IPAD_QUALATOR = 4001;</code>
   */
  CLIENT_TYPE_IPAD_QUALATOR(14, 4001),
  /**
   * <code>CLIENT_TYPE_IPAD_FENVOLIN = 4002;</code>
   */
  CLIENT_TYPE_IPAD_FENVOLIN(15, 4002),
  /**
   * <code>CLIENT_TYPE_IPAD_BANJIA = 4003;</code>
   */
  CLIENT_TYPE_IPAD_BANJIA(16, 4003),
  /**
   * <code>CLIENT_TYPE_IPAD_DAIGOU = 4004;</code>
   */
  CLIENT_TYPE_IPAD_DAIGOU(17, 4004),
  /**
   * <code>CLIENT_TYPE_IPAD_QUALATOR_BUYER = 4005;</code>
   */
  CLIENT_TYPE_IPAD_QUALATOR_BUYER(18, 4005),
  /**
   * <code>CLIENT_TYPE_IPAD_USHOP = 4006;</code>
   */
  CLIENT_TYPE_IPAD_USHOP(19, 4006),
  /**
   * <code>CLIENT_TYPE_NATIVE_IOS_QUALATOR = 5001;</code>
   */
  CLIENT_TYPE_NATIVE_IOS_QUALATOR(20, 5001),
  /**
   * <code>CLIENT_TYPE_NATIVE_IOS_FENVOLIN = 5002;</code>
   */
  CLIENT_TYPE_NATIVE_IOS_FENVOLIN(21, 5002),
  /**
   * <code>CLIENT_TYPE_NATIVE_IOS_BANJIA = 5003;</code>
   */
  CLIENT_TYPE_NATIVE_IOS_BANJIA(22, 5003),
  /**
   * <code>CLIENT_TYPE_NATIVE_IOS_DAIGOU = 5004;</code>
   */
  CLIENT_TYPE_NATIVE_IOS_DAIGOU(23, 5004),
  /**
   * <code>CLIENT_TYPE_NATIVE_IOS_QUALATOR_BUYER = 5005;</code>
   */
  CLIENT_TYPE_NATIVE_IOS_QUALATOR_BUYER(24, 5005),
  /**
   * <code>CLIENT_TYPE_NATIVE_IOS_USHOP = 5006;</code>
   */
  CLIENT_TYPE_NATIVE_IOS_USHOP(25, 5006),
  /**
   * <code>CLIENT_TYPE_NATIVE_ANDROID_QUALATOR = 6001;</code>
   */
  CLIENT_TYPE_NATIVE_ANDROID_QUALATOR(26, 6001),
  /**
   * <code>CLIENT_TYPE_NATIVE_ANDROID_FENVOLIN = 6002;</code>
   */
  CLIENT_TYPE_NATIVE_ANDROID_FENVOLIN(27, 6002),
  /**
   * <code>CLIENT_TYPE_NATIVE_ANDROID_BANJIA = 6003;</code>
   */
  CLIENT_TYPE_NATIVE_ANDROID_BANJIA(28, 6003),
  /**
   * <code>CLIENT_TYPE_NATIVE_ANDROID_DAIGOU = 6004;</code>
   */
  CLIENT_TYPE_NATIVE_ANDROID_DAIGOU(29, 6004),
  /**
   * <code>CLIENT_TYPE_NATIVE_ANDROID_QUALATOR_BUYER = 6005;</code>
   */
  CLIENT_TYPE_NATIVE_ANDROID_QUALATOR_BUYER(30, 6005),
  /**
   * <code>CLIENT_TYPE_NATIVE_ANDROID_USHOP = 6006;</code>
   */
  CLIENT_TYPE_NATIVE_ANDROID_USHOP(31, 6006),
  /**
   * Ends the constant list. In each pair the first argument runs from 0 to 31 in declaration
   * order, and the second is the number sent on the wire. In the five blocks the thousands digit
   * picks the middle part of the name and the last digit picks the ending. For example, 2003,
   * 3003, 4003, 5003 and 6003 all share one ending.
   */
  ;
  
  /**
   * <code>CLIENT_TYPE_UNKNOWN = 0;</code>
   */
  public static final int CLIENT_TYPE_UNKNOWN_VALUE = 0;
  /**
   * <code>CLIENT_TYPE_PC_HTML = 1001;</code>
   */
  public static final int CLIENT_TYPE_PC_HTML_VALUE = 1001;
  /**
   * <code>CLIENT_TYPE_IPHONE_QUALATOR = 2001;</code>
   */
  public static final int CLIENT_TYPE_IPHONE_QUALATOR_VALUE = 2001;
  /**
   * <code>CLIENT_TYPE_IPHONE_FENVOLIN = 2002;</code>
   */
  public static final int CLIENT_TYPE_IPHONE_FENVOLIN_VALUE = 2002;
  /**
   * <code>CLIENT_TYPE_IPHONE_BANJIA = 2003;</code>
   */
  public static final int CLIENT_TYPE_IPHONE_BANJIA_VALUE = 2003;
  /**
   * <code>CLIENT_TYPE_IPHONE_DAIGOU = 2004;</code>
   */
  public static final int CLIENT_TYPE_IPHONE_DAIGOU_VALUE = 2004;
  /**
   * <code>CLIENT_TYPE_IPHONE_QUALATOR_BUYER = 2005;</code>
   */
  public static final int CLIENT_TYPE_IPHONE_QUALATOR_BUYER_VALUE = 2005;
  /**
   * <code>CLIENT_TYPE_IPHONE_USHOP = 2006;</code>
   */
  public static final int CLIENT_TYPE_IPHONE_USHOP_VALUE = 2006;
  /**
   * <code>CLIENT_TYPE_ANDROID_QUALATOR = 3001;</code>
   */
  public static final int CLIENT_TYPE_ANDROID_QUALATOR_VALUE = 3001;
  /**
   * <code>CLIENT_TYPE_ANDROID_FENVOLIN = 3002;</code>
   */
  public static final int CLIENT_TYPE_ANDROID_FENVOLIN_VALUE = 3002;
  /**
   * <code>CLIENT_TYPE_ANDROID_BANJIA = 3003;</code>
   */
  public static final int CLIENT_TYPE_ANDROID_BANJIA_VALUE = 3003;
  /**
   * <code>CLIENT_TYPE_ANDROID_DAIGOU = 3004;</code>
   */
  public static final int CLIENT_TYPE_ANDROID_DAIGOU_VALUE = 3004;
  /**
   * <code>CLIENT_TYPE_ANDROID_QUALATOR_BUYER = 3005;</code>
   */
  public static final int CLIENT_TYPE_ANDROID_QUALATOR_BUYER_VALUE = 3005;
  /**
   * <code>CLIENT_TYPE_ANDROID_USHOP = 3006;</code>
   */
  public static final int CLIENT_TYPE_ANDROID_USHOP_VALUE = 3006;
  /**
   * <code>CLIENT_TYPE_IPAD_QUALATOR = 4001;</code>
   */
  public static final int CLIENT_TYPE_IPAD_QUALATOR_VALUE = 4001;
  /**
   * <code>CLIENT_TYPE_IPAD_FENVOLIN = 4002;</code>
   */
  public static final int CLIENT_TYPE_IPAD_FENVOLIN_VALUE = 4002;
  /**
   * <code>CLIENT_TYPE_IPAD_BANJIA = 4003;</code>
   */
  public static final int CLIENT_TYPE_IPAD_BANJIA_VALUE = 4003;
  /**
   * <code>CLIENT_TYPE_IPAD_DAIGOU = 4004;</code>
   */
  public static final int CLIENT_TYPE_IPAD_DAIGOU_VALUE = 4004;
  /**
   * <code>CLIENT_TYPE_IPAD_QUALATOR_BUYER = 4005;</code>
   */
  public static final int CLIENT_TYPE_IPAD_QUALATOR_BUYER_VALUE = 4005;
  /**
   * <code>CLIENT_TYPE_IPAD_USHOP = 4006;</code>
   */
  public static final int CLIENT_TYPE_IPAD_USHOP_VALUE = 4006;
  /**
   * <code>CLIENT_TYPE_NATIVE_IOS_QUALATOR = 5001;</code>
   */
  public static final int CLIENT_TYPE_NATIVE_IOS_QUALATOR_VALUE = 5001;
  /**
   * <code>CLIENT_TYPE_NATIVE_IOS_FENVOLIN = 5002;</code>
   */
  public static final int CLIENT_TYPE_NATIVE_IOS_FENVOLIN_VALUE = 5002;
  /**
   * <code>CLIENT_TYPE_NATIVE_IOS_BANJIA = 5003;</code>
   */
  public static final int CLIENT_TYPE_NATIVE_IOS_BANJIA_VALUE = 5003;
  /**
   * <code>CLIENT_TYPE_NATIVE_IOS_DAIGOU = 5004;</code>
   */
  public static final int CLIENT_TYPE_NATIVE_IOS_DAIGOU_VALUE = 5004;
  /**
   * <code>CLIENT_TYPE_NATIVE_IOS_QUALATOR_BUYER = 5005;</code>
   */
  public static final int CLIENT_TYPE_NATIVE_IOS_QUALATOR_BUYER_VALUE = 5005;
  /**
   * <code>CLIENT_TYPE_NATIVE_IOS_USHOP = 5006;</code>
   */
  public static final int CLIENT_TYPE_NATIVE_IOS_USHOP_VALUE = 5006;
  /**
   * <code>CLIENT_TYPE_NATIVE_ANDROID_QUALATOR = 6001;</code>
   */
  public static final int CLIENT_TYPE_NATIVE_ANDROID_QUALATOR_VALUE = 6001;
  /**
   * <code>CLIENT_TYPE_NATIVE_ANDROID_FENVOLIN = 6002;</code>
   */
  public static final int CLIENT_TYPE_NATIVE_ANDROID_FENVOLIN_VALUE = 6002;
  /**
   * <code>CLIENT_TYPE_NATIVE_ANDROID_BANJIA = 6003;</code>
   */
  public static final int CLIENT_TYPE_NATIVE_ANDROID_BANJIA_VALUE = 6003;
  /**
   * <code>CLIENT_TYPE_NATIVE_ANDROID_DAIGOU = 6004;</code>
   */
  public static final int CLIENT_TYPE_NATIVE_ANDROID_DAIGOU_VALUE = 6004;
  /**
   * <code>CLIENT_TYPE_NATIVE_ANDROID_QUALATOR_BUYER = 6005;</code>
   */
  public static final int CLIENT_TYPE_NATIVE_ANDROID_QUALATOR_BUYER_VALUE = 6005;
  /**
   * <code>CLIENT_TYPE_NATIVE_ANDROID_USHOP = 6006;</code>
   */
  public static final int CLIENT_TYPE_NATIVE_ANDROID_USHOP_VALUE = 6006;
  
  
  /**
   * Returns the wire number, not the ordinal: CLIENT_TYPE_ANDROID_QUALATOR has ordinal 8 but sends
   * 3001. Store or send this number, because ordinals shift if constants are reordered. As a
   * varint, 0 takes one byte and every other number here (1001 to 6006) takes two.
   */
  public final int getNumber() { return value; }
  
  /**
   * A switch over the wire numbers that undoes getNumber for all 32 constants. Any other number,
   * for example 1002 or 7001, returns null. ImBase$CProtocolClientReq's parser checks for that
   * null and keeps such a number as an unknown field rather than setting sourceType_.
   */
  public static ImBase$EConstSourceTypes valueOf(int value) {
    switch (value) {
      // 0 maps to a real constant, so a sent 0 marks the field present in CProtocolClientReq even
      // though it equals the default.
      case 0: return CLIENT_TYPE_UNKNOWN;
      case 1001: return CLIENT_TYPE_PC_HTML;
      case 2001: return CLIENT_TYPE_IPHONE_QUALATOR;
      case 2002: return CLIENT_TYPE_IPHONE_FENVOLIN;
      case 2003: return CLIENT_TYPE_IPHONE_BANJIA;
      case 2004: return CLIENT_TYPE_IPHONE_DAIGOU;
      case 2005: return CLIENT_TYPE_IPHONE_QUALATOR_BUYER;
      case 2006: return CLIENT_TYPE_IPHONE_USHOP;
      case 3001: return CLIENT_TYPE_ANDROID_QUALATOR;
      case 3002: return CLIENT_TYPE_ANDROID_FENVOLIN;
      case 3003: return CLIENT_TYPE_ANDROID_BANJIA;
      case 3004: return CLIENT_TYPE_ANDROID_DAIGOU;
      case 3005: return CLIENT_TYPE_ANDROID_QUALATOR_BUYER;
      case 3006: return CLIENT_TYPE_ANDROID_USHOP;
      case 4001: return CLIENT_TYPE_IPAD_QUALATOR;
      case 4002: return CLIENT_TYPE_IPAD_FENVOLIN;
      case 4003: return CLIENT_TYPE_IPAD_BANJIA;
      case 4004: return CLIENT_TYPE_IPAD_DAIGOU;
      case 4005: return CLIENT_TYPE_IPAD_QUALATOR_BUYER;
      case 4006: return CLIENT_TYPE_IPAD_USHOP;
      case 5001: return CLIENT_TYPE_NATIVE_IOS_QUALATOR;
      case 5002: return CLIENT_TYPE_NATIVE_IOS_FENVOLIN;
      case 5003: return CLIENT_TYPE_NATIVE_IOS_BANJIA;
      case 5004: return CLIENT_TYPE_NATIVE_IOS_DAIGOU;
      case 5005: return CLIENT_TYPE_NATIVE_IOS_QUALATOR_BUYER;
      case 5006: return CLIENT_TYPE_NATIVE_IOS_USHOP;
      case 6001: return CLIENT_TYPE_NATIVE_ANDROID_QUALATOR;
      case 6002: return CLIENT_TYPE_NATIVE_ANDROID_FENVOLIN;
      case 6003: return CLIENT_TYPE_NATIVE_ANDROID_BANJIA;
      case 6004: return CLIENT_TYPE_NATIVE_ANDROID_DAIGOU;
      case 6005: return CLIENT_TYPE_NATIVE_ANDROID_QUALATOR_BUYER;
      case 6006: return CLIENT_TYPE_NATIVE_ANDROID_USHOP;
      // A new constant needs a matching case here; without one, its number parses as an unknown
      // field.
      default: return null;
    }
  }
  
  public static com.google.protobuf.Internal.EnumLiteMap<ImBase$EConstSourceTypes>
  internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Created once at class load, and every call to internalGetValueMap returns this same instance.
   */
  private static com.google.protobuf.Internal.EnumLiteMap<ImBase$EConstSourceTypes>
  internalValueMap =
  new ImBase$EConstSourceTypesValueMap();
  
  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  /**
   * The wire number that getNumber returns, fixed when the constant is constructed.
   */
  private final int value;
  
  /**
   * The index argument, which equals the declaration position, is not stored, so getNumber depends
   * only on value.
   */
  ImBase$EConstSourceTypes(int index, int value) {
    this.value = value;
  }
}
