/*
 * Holds serializable upload settings: batch counts by string key, an upload strategy code, enable
 * flags, a self sample rate, a session reset duration, and per-event priority and sampling lists.
 */
package com.jalnelix.android.lib.ut.bean.config;

import com.qualator.hack.Hack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

// 上报策略，取样率，取样优先级， 是否上报crash
public class Config implements Serializable {
    public HashMap<String, Integer> utBatchNumOfUpload;
    public int utUploadStrategy;
    public boolean utEnabled;
    public int utSelfSampleRate;
    /**
     * 上次确认用户身份多长时间之后认为是新的一次session
     */
    public int utDurationOfResetSession;

    /**
     * Entries pair event IDs with values; nothing here rejects duplicate IDs.
     */
    public ArrayList<Priority> utEventPriorityList;
    public ArrayList<Sampling> utSampleRateList;

    public boolean utCrashEnabled;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
