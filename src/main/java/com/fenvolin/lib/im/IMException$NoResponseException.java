/*
 * Signals that no reply arrived within the reply timeout. The packet passed in is not stored, so
 * the exception carries only its fixed message.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.packet.ReplyPacket;
import com.qualator.hack.Hack;

public class IMException$NoResponseException extends IMException {
	private static final long serialVersionUID = -6523363748984543636L;

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

    public IMException$NoResponseException(ReplyPacket packet) {
        super("No response received within packet reply timeout");
    }
}
