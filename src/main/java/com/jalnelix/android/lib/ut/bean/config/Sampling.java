/*
 * Holds success and failure sampling rates for one event ID.
 */
package com.jalnelix.android.lib.ut.bean.config;

import com.alibaba.fastjson.annotation.JSONField;
import com.qualator.hack.Hack;

import java.io.Serializable;

public class Sampling implements Serializable {
    @JSONField(name = "eventID")
    public int eventid;

    /**
     * Both rates start at 100, so unset values stay 100.
     */
    public int rateOfSuccess = 100;
    public int rateOfFailed = 100;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
