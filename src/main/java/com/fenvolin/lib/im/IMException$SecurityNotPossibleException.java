/*
 * Signals that a secure connection cannot be set up, using a caller-supplied message and no
 * wrapped cause.
 */
package com.fenvolin.lib.im;

import com.qualator.hack.Hack;

public class IMException$SecurityNotPossibleException extends IMException {
	private static final long serialVersionUID = -6836090872690331336L;

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public IMException$SecurityNotPossibleException(String message) {
    	super(message);
    }
}
