/*
 * Signals that the client is already connected, with a fixed message and no wrapped cause.
 */
package com.fenvolin.lib.im;

import com.qualator.hack.Hack;

public class IMException$AlreadyConnectedException extends IMException {
	private static final long serialVersionUID = 5011416918049135231L;

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

    public IMException$AlreadyConnectedException() {
        super("Client is already connected");
    }
}
