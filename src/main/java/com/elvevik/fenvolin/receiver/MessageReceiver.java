/*
 * Receives push messages through BaseMessageReceiver, adding only an inert static reference to
 * Hack.
 */
package com.elvevik.fenvolin.receiver;

import com.fenvolin.lib.xgpush.BaseMessageReceiver;
import com.qualator.hack.Hack;

public class MessageReceiver extends BaseMessageReceiver {
	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
