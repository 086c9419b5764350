/*
 * Holds one boolean tag for a shop.
 */
package com.jalnelix.vap.api.kdserver.model;

import com.android.internal.util.Predicate;

import java.io.Serializable;

public class ShopTags implements Serializable {
	/**
	 * False until setMmShop is called.
	 */
	private boolean mmShop = false;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public boolean isMmShop() {
		return mmShop;
	}

	public void setMmShop(boolean mmShop) {
		this.mmShop = mmShop;
	}

}
