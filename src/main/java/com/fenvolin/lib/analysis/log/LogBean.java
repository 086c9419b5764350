/*
 * Serializable record of one log entry: its time, level, message, tag, thread and class names.
 * Exception details, if any, sit in a separate ThrowableBean.
 */
package com.fenvolin.lib.analysis.log;

import com.qualator.hack.Hack;

import java.io.Serializable;

public class LogBean implements Serializable {
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * A fixed version id keeps streams written earlier readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    
    public long timeStamp;
    public LogLevel level;
    public String message;
    public ThrowableBean throwableInfo;
    public String tag;
    public String threadName;
    public String className;
}
