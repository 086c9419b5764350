/*
 * Serializable record of where a log call came from: the class, method, source file and line
 * copied from one stack frame, plus the throwable that was logged, which is null for plain
 * messages.
 */
package com.fenvolin.payment.log;

import java.io.Serializable;

public class ThrowableBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String callerClass;
    public String callerMethod;
    public int sourceLine;
    public String sourceFile;

    public Throwable throwable;

    public ThrowableBean() {
    }

    public ThrowableBean(StackTraceElement stackTraceelement,
                         Throwable ex) {
        callerClass = stackTraceelement.getClassName();
        callerMethod = stackTraceelement.getMethodName();
        sourceLine = stackTraceelement.getLineNumber();
        sourceFile = stackTraceelement.getFileName();

        throwable = ex;
    }
}
