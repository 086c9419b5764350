/*
 * Abstract base for required-security failures, so callers can catch the client and server cases
 * together. Subclasses supply the message.
 */
package com.fenvolin.lib.im;

import com.qualator.hack.Hack;

public abstract class IMException$SecurityRequiredException extends IMException {
	private static final long serialVersionUID = 384291845029773545L;

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public IMException$SecurityRequiredException(String message) {
    	super(message);
    }
}
