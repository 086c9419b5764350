/*
 * Pairs an event ID with a priority value.
 */
package com.jalnelix.android.lib.ut.bean.config;

import com.alibaba.fastjson.annotation.JSONField;
import com.qualator.hack.Hack;

import java.io.Serializable;

public class Priority implements Serializable {
    @JSONField(name = "eventID")
    public int eventid;

    /**
     * fastjson maps field p to the JSON key "priority".
     */
    @JSONField(name = "priority")
    public int p;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
