/*
 * Serializable pairing of a throwable with the class, method, file and line of one stack frame.
 */
package com.fenvolin.lib.analysis.log;

import com.qualator.hack.Hack;

import java.io.Serializable;

public class ThrowableBean implements Serializable{
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private static final long serialVersionUID = 1L;
    
    /**
     * Throwable is Serializable, so the throwable is written out along with the bean.
     */
    public Throwable throwable;
    
    public String callerMethod;
    public String callerClass;
    public int sourceLine;
    public String sourceFile;
    
    public ThrowableBean(){
        
    }
    
    /**
     * se must not be null; its values are copied into the fields here.
     */
    public ThrowableBean(StackTraceElement se, Throwable t){
        callerClass = se.getClassName();
        callerMethod = se.getMethodName();
        // StackTraceElement reports a negative line when none is known, and getFileName may return
        // null.
        sourceLine = se.getLineNumber();
        sourceFile = se.getFileName();
        throwable = t;
    }
}
