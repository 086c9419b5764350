/*
 * Maps a payment-type entry to an int code from its class and channel fields, and returns -1 when
 * nothing matches.
 */
package com.fenvolin.payment.model;

public class PayTypeResolver {

    public static int getPayTypeCode(PayTypeInfo payTypeInfo, boolean hasPayPasswordSet) {
        int payTypeCode = -1;

        if (payTypeInfo instanceof BankCardTypeInfo) {
            payTypeCode = hasPayPasswordSet ? 4 : 5;
        } else if (payTypeInfo instanceof PayChanelTypeInfo) {
            PayChanelTypeInfo payChanelTypeInfo = (PayChanelTypeInfo) payTypeInfo;
            // channelCode must be non-null for channel entries. For example, code "GC" with name
            // "ALIPAY" gives 3, while "GC" with any other name stays at -1.
            if (payChanelTypeInfo.channelCode.equals("DC")
                    || payChanelTypeInfo.channelCode.equals("CC")) {
                payTypeCode = 6;
            } else if (payChanelTypeInfo.channelCode.equals("GC")) {
                if (payChanelTypeInfo.channelName.equals("WXPAY")) {
                    payTypeCode = 2;
                } else if (payChanelTypeInfo.channelName.equals("ALIPAY")) {
                    payTypeCode = 3;
                }
            }
        }

        return payTypeCode;
    }
}
