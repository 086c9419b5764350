/*
 * Exception for connection failures. Its only constructor is private, so instances can be created
 * only inside this class.
 */
package com.fenvolin.lib.im;

import com.qualator.hack.Hack;

public class IMException$ConnectionException extends IMException {
	private static final long serialVersionUID = 1686944201672697996L;

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

    private IMException$ConnectionException(String message) {
        super(message);
    }
}
