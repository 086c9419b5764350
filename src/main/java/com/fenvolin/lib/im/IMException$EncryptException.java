/*
 * Signals an encryption or decryption failure, with a fixed message and no wrapped cause.
 */
package com.fenvolin.lib.im;

import com.qualator.hack.Hack;

public class IMException$EncryptException extends IMException {

	private static final long serialVersionUID = 3216216839100019279L;

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public IMException$EncryptException() {
    	super("Encryption or decryption failure");
    }
}
