/*
 * Names the two kinds of login user, buyer and seller.
 */
package com.fenvolin.lib.im;

import com.qualator.hack.Hack;

public enum IMConstants$LoginUserType{
	USER_TYPE_BUYERS,
	USER_TYPE_SELLER;

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
