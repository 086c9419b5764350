/*
 * fastjson-mapped settings for a crash-protection mode: an enable flag, a crash-count threshold
 * and a time window. @JSONField binds each field to the JSON key named in it rather than the field
 * name.
 */
package com.elvevik.fenvolin.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.internal.util.Predicate;

public class SecureModeBean {
    //闪退次数阈值
    @JSONField(name = "launchFailThreshold")
    public String crashCountThreshold;
    //是否启用
    @JSONField(name = "enable")
    public boolean enabled;
    //闪退统计时间间隔
    @JSONField(name = "launchFailTimeInterval")
    public String crashTimeInterval;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Unset string fields print as "null".
     */
    @Override
    public String toString() {
        return "SecureModeBean{" +
                "crashCountThreshold=" + crashCountThreshold +
                ", enabled=" + enabled +
                ", crashTimeInterval=" + crashTimeInterval +
                '}';
    }
}
