/*
 * Holds shared IM timing values and a list of package names. The delays and the day length are
 * public and not final, so any code can change them at run time.
 */
package com.fenvolin.lib.im;

import com.qualator.hack.Hack;

public class IMConstants {

	/** 短延迟，5秒 */
	public static int shortDelayMs = 5 * 1000;
	/** 长延迟，10秒 */
	public static int longDelayMs = 10 * 1000;
    /** 一天的毫秒数 */
    public static long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    public static final String[] SHOP_PACKAGES = new String[]{"com.fenvolin.weishop",
        "com.fenvolin.qualator.buyer","com.elvevik.fenvolin","com.fenvolin.haidai", "com.braravik.brand5"};

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

}
