/*
 * Signals that the client is not logged in, carrying a fixed message and no wrapped cause.
 */
package com.fenvolin.lib.im;

import com.qualator.hack.Hack;

public class IMException$NotLoggedInException extends IMException {
	private static final long serialVersionUID = 3216216839100019278L;

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

    public IMException$NotLoggedInException() {
        super("Client is not logged in");
    }
}
