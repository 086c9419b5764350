/*
 * Maps the integer client-source codes used in protobuf messages to enum constants and back. Each
 * constant stores its code, and getValue returns it for encoding. fromValue turns a decoded code
 * back into a constant. ADAPTER, built from this class, lets Wire messages read and write the enum
 * as a number. Codes sit in blocks of a thousand per platform, so a new platform or product needs
 * both a new constant and a matching case in fromValue, or that code will never decode.
 */
package com.fenvolin.lib.im.wire;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.qualator.hack.Hack;

/**
 * Client source types carried on the wire by number. The thousands digit follows the platform in
 * the name (1 PC, 2 IPHONE, 3 ANDROID, 4 IPAD, 5 NATIVE_IOS, 6 NATIVE_ANDROID). The last digit
 * follows the product in the same order in every group, e.g. 3005 is ANDROID_QUALATOR_BUYER.
 */
public enum EConstSourceTypes
  implements WireEnum
{
  /**
   * Code 0 is the only value outside the platform blocks. fromValue maps it here rather than to
   * null, so a zero on the wire reads as a known constant.
   */
  CLIENT_TYPE_UNKNOWN(0),
  CLIENT_TYPE_PC_HTML(1001),
  CLIENT_TYPE_IPHONE_QUALATOR(2001),
  CLIENT_TYPE_IPHONE_FENVOLIN(2002),
  CLIENT_TYPE_IPHONE_BANJIA(2003),
  CLIENT_TYPE_IPHONE_DAIGOU(2004),
  CLIENT_TYPE_IPHONE_QUALATOR_BUYER(2005),
  CLIENT_TYPE_IPHONE_USHOP(2006),
  CLIENT_TYPE_ANDROID_QUALATOR(3001),
  CLIENT_TYPE_ANDROID_FENVOLIN(3002),
  CLIENT_TYPE_ANDROID_BANJIA(3003),
  CLIENT_TYPE_ANDROID_DAIGOU(3004),
  CLIENT_TYPE_ANDROID_QUALATOR_BUYER(3005),
  CLIENT_TYPE_ANDROID_USHOP(3006),
  CLIENT_TYPE_IPAD_QUALATOR(4001),
  CLIENT_TYPE_IPAD_FENVOLIN(4002),
  CLIENT_TYPE_IPAD_BANJIA(4003),
  CLIENT_TYPE_IPAD_DAIGOU(4004),
  CLIENT_TYPE_IPAD_QUALATOR_BUYER(4005),
  CLIENT_TYPE_IPAD_USHOP(4006),
  CLIENT_TYPE_NATIVE_IOS_QUALATOR(5001),
  CLIENT_TYPE_NATIVE_IOS_FENVOLIN(5002),
  CLIENT_TYPE_NATIVE_IOS_BANJIA(5003),
  CLIENT_TYPE_NATIVE_IOS_DAIGOU(5004),
  CLIENT_TYPE_NATIVE_IOS_QUALATOR_BUYER(5005),
  CLIENT_TYPE_NATIVE_IOS_USHOP(5006),
  CLIENT_TYPE_NATIVE_ANDROID_QUALATOR(6001),
  CLIENT_TYPE_NATIVE_ANDROID_FENVOLIN(6002),
  CLIENT_TYPE_NATIVE_ANDROID_BANJIA(6003),
  CLIENT_TYPE_NATIVE_ANDROID_DAIGOU(6004),
  CLIENT_TYPE_NATIVE_ANDROID_QUALATOR_BUYER(6005),
  CLIENT_TYPE_NATIVE_ANDROID_USHOP(6006);

    /**
     * Built by reflection over this enum class. Wire's runtime enum adapter writes getValue when
     * encoding and resolves each decoded number by calling the static fromValue method, so both
     * must keep their public signatures.
     */
    public static final ProtoAdapter<EConstSourceTypes> ADAPTER = ProtoAdapter.newEnumAdapter(EConstSourceTypes.class);
    /**
     * Wire number for this constant, fixed when the constant is created.
     */
    private final int value;

    static
    {
        if (Boolean.FALSE)
            System.out.println(Hack.class);
    }

    private EConstSourceTypes(int value)
    {
        this.value = value;
    }

    /**
     * Looks up a constant by its wire number with an explicit switch rather than a scan of
     * values(). For example, 4003 matches its case and returns the IPAD constant whose product
     * digit is 3, while 7001, 1002 or any negative code falls through to the default.
     */
    public static EConstSourceTypes fromValue(int value)
    {
        EConstSourceTypes types;
        switch (value)
        {
            case 0:
                types = CLIENT_TYPE_UNKNOWN;
                break;
            case 1001:
                types = CLIENT_TYPE_PC_HTML;
                break;
            case 2001:
                types = CLIENT_TYPE_IPHONE_QUALATOR;
                break;
            case 2002:
                types = CLIENT_TYPE_IPHONE_FENVOLIN;
                break;
            case 2003:
                types = CLIENT_TYPE_IPHONE_BANJIA;
                break;
            case 2004:
                types = CLIENT_TYPE_IPHONE_DAIGOU;
                break;
            case 2005:
                types = CLIENT_TYPE_IPHONE_QUALATOR_BUYER;
                break;
            case 2006:
                types = CLIENT_TYPE_IPHONE_USHOP;
                break;
            case 3001:
                types = CLIENT_TYPE_ANDROID_QUALATOR;
                break;
            case 3002:
                types = CLIENT_TYPE_ANDROID_FENVOLIN;
                break;
            case 3003:
                types = CLIENT_TYPE_ANDROID_BANJIA;
                break;
            case 3004:
                types = CLIENT_TYPE_ANDROID_DAIGOU;
                break;
            case 3005:
                types = CLIENT_TYPE_ANDROID_QUALATOR_BUYER;
                break;
            case 3006:
                types = CLIENT_TYPE_ANDROID_USHOP;
                break;
            case 4001:
                types = CLIENT_TYPE_IPAD_QUALATOR;
                break;
            case 4002:
                types = CLIENT_TYPE_IPAD_FENVOLIN;
                break;
            case 4003:
                types = CLIENT_TYPE_IPAD_BANJIA;
                break;
            case 4004:
                types = CLIENT_TYPE_IPAD_DAIGOU;
                break;
            case 4005:
                types = CLIENT_TYPE_IPAD_QUALATOR_BUYER;
                break;
            case 4006:
                types = CLIENT_TYPE_IPAD_USHOP;
                break;
            case 5001:
                types = CLIENT_TYPE_NATIVE_IOS_QUALATOR;
                break;
            case 5002:
                types = CLIENT_TYPE_NATIVE_IOS_FENVOLIN;
                break;
            case 5003:
                types = CLIENT_TYPE_NATIVE_IOS_BANJIA;
                break;
            case 5004:
                types = CLIENT_TYPE_NATIVE_IOS_DAIGOU;
                break;
            case 5005:
                types = CLIENT_TYPE_NATIVE_IOS_QUALATOR_BUYER;
                break;
            case 5006:
                types = CLIENT_TYPE_NATIVE_IOS_USHOP;
                break;
            case 6001:
                types = CLIENT_TYPE_NATIVE_ANDROID_QUALATOR;
                break;
            case 6002:
                types = CLIENT_TYPE_NATIVE_ANDROID_FENVOLIN;
                break;
            case 6003:
                types = CLIENT_TYPE_NATIVE_ANDROID_BANJIA;
                break;
            case 6004:
                types = CLIENT_TYPE_NATIVE_ANDROID_DAIGOU;
                break;
            case 6005:
                types = CLIENT_TYPE_NATIVE_ANDROID_QUALATOR_BUYER;
                break;
            case 6006:
                types = CLIENT_TYPE_NATIVE_ANDROID_USHOP;
                break;
            // An unlisted code is not an error here; the null return is the only signal, so
            // callers must treat null as an unrecognised source.
            default:
                types = null;
                break;
        }
        return types;
    }

    /**
     * Returns the number written on the wire, as WireEnum requires. For every constant listed
     * above, fromValue(getValue()) gives back that same constant.
     */
    public int getValue()
    {
        return this.value;
    }
}
