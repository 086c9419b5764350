/*
 * Signals that the client is not connected or has lost its connection, with a fixed message and no
 * wrapped cause.
 */
package com.fenvolin.lib.im;

import com.qualator.hack.Hack;

public class IMException$NotConnectedException extends IMException {
	private static final long serialVersionUID = 9197980400776001173L;

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

    public IMException$NotConnectedException() {
        super("Client is not, or no longer, connected");
    }
}
