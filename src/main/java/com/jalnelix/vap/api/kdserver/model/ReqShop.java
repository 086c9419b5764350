/*
 * BaseRequest subclass carrying one shop id as a String, while SearchShopDO holds its shop id as a
 * long.
 */
package com.jalnelix.vap.api.kdserver.model;

import com.jalnelix.vap.android.BaseRequest;

public class ReqShop extends BaseRequest {

	private static final long serialVersionUID = -3024062764277982360L;

	private String shopId;

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
}
