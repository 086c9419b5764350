package com.jalnelix.android.lib.ut.bean;

/**
 * 用于UT统计的网络状态标识。
 *
 */
public class NetworkFlags {

    /**
     * 网络标识。
     *
     * @param isWIFI 是否WIFI。
     * @return true为16，否则为8。
     */
    public static int networkFlag(boolean isWIFI) {
        // 16 and 8 are distinct single bits, 0x10 and 0x08.
        return isWIFI ? 16 : 8;
    }
}
