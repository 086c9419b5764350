/*
 * Signals that the client is already logged in, using a fixed message and no wrapped cause.
 */
package com.fenvolin.lib.im;

import com.qualator.hack.Hack;

public class IMException$AlreadyLoggedInException extends IMException {
	private static final long serialVersionUID = 5011416918049935231L;

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public IMException$AlreadyLoggedInException(){
		super("Client is already logged in");
	}
}
