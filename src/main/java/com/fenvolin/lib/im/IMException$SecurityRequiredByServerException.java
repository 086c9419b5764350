/*
 * The server-side case of a required-security failure: as its fixed message states, the server
 * demands SSL/TLS while the client has it disabled.
 */
package com.fenvolin.lib.im;

import com.qualator.hack.Hack;

public class IMException$SecurityRequiredByServerException extends IMException$SecurityRequiredException {
	private static final long serialVersionUID = 8268148813117631819L;

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public IMException$SecurityRequiredByServerException() {
    	super("SSL/TLS required by server but disabled in client");
    }
}
