/*
 * Lists the supported push providers, each with a numeric code and a display name. PushManager2
 * matches channels by enum identity, and toString returns the display name, so logging a PushType
 * prints that name.
 */
package com.fenvolin.lib.push;

import com.android.internal.util.Predicate;

public class PushConstants {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

	/**
	 * The codes are distinct powers of two, and declaration order, and with it ordinal(), differs
	 * from code order.
	 */
	public enum PushType {
        GETUI(1,"GETUI"),
        XIAOMI(4,"XIAOMI"),
        HW(8,"HW"),
        XINGE(2,"XINGE");

        private int mPushType;
        private String mPushChannelName;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        PushType(int pushType,String channelName) {
            mPushType = pushType;
            mPushChannelName = channelName;
        }

        public int getPushType(){
            return mPushType;
        }

        public String getPushName(){
            return mPushChannelName;
        }

        public String toString() {
            return getPushName();
        }
    }

}
