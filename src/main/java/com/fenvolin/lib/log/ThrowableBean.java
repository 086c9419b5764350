/*
 * Records one stack frame (class, method, file and line) plus an optional throwable, to be
 * attached to a LogBean. It is Serializable, with a fixed version id of 1.
 */
package com.fenvolin.lib.log;

import com.android.internal.util.Predicate;

import java.io.Serializable;

public class ThrowableBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public String callerClass;
    public String callerMethod;
    public int sourceLine;
    public String sourceFile;

    public Throwable throwable;

    static {
        // never true; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Leaves every reference field null and sourceLine at 0.
     */
    public ThrowableBean() {
    }

    /**
     * Copies the frame's fields as they are. sourceLine is negative when the line is unknown, and
     * throwable is null for plain log calls.
     */
    public ThrowableBean(StackTraceElement stackTraceElement,Throwable throwable) {
        this.callerClass = stackTraceElement.getClassName();
        this.callerMethod = stackTraceElement.getMethodName();
        this.sourceLine = stackTraceElement.getLineNumber();
        this.sourceFile = stackTraceElement.getFileName();
        this.throwable = throwable;
    }
}
