/*
 * Marks an illegal state change. It declares no constructor, so the default one runs IMException's
 * protected constructor and the message stays null.
 */
package com.fenvolin.lib.im;

import com.qualator.hack.Hack;

/**
 * 非法状态
 *
 */
public class IMException$IllegalStateChangeException extends IMException {
	
	private static final long serialVersionUID = -1766023961577168927L;

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
