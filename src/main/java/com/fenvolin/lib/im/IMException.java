/*
 * Root of the IM exceptions, and a checked subclass of Exception. Subclasses choose a constructor:
 * message, cause, both, or the protected empty one that leaves the message null.
 */
package com.fenvolin.lib.im;

import com.qualator.hack.Hack;

/**
 * im异常
 */
public class IMException extends Exception {

	private static final long serialVersionUID = 1844674365368214457L;

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public IMException(Throwable wrappedThrowable) {
        super(wrappedThrowable);
    }

    public IMException(String message) {
        super(message);
    }
    
    public IMException(String message, Throwable wrappedThrowable) {
        super(message, wrappedThrowable);
    }
    
    protected IMException() {
    }

}
