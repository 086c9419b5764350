/*
 * The client-side case of a required-security failure: as its fixed message states, the client
 * demands SSL/TLS but the server does not support it.
 */
package com.fenvolin.lib.im;

import com.qualator.hack.Hack;

public class IMException$SecurityRequiredByClientException extends IMException$SecurityRequiredException {
	private static final long serialVersionUID = 2395325821201543159L;

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public IMException$SecurityRequiredByClientException() {
    	super("SSL/TLS required by client but not supported by server");
    }
}
