/*
 * BaseRequest subclass carrying one encoded order id string, stored and returned exactly as given.
 */
package com.jalnelix.vap.api.kdserver.model;

import com.jalnelix.vap.android.BaseRequest;

public class ReqPayInfo extends BaseRequest{

	private static final long serialVersionUID = -5400926507157598647L;

	private String encodeOrderId;

	public String getEncodeOrderId() {
		return encodeOrderId;
	}

	public void setEncodeOrderId(String encodeOrderId) {
		this.encodeOrderId = encodeOrderId;
	}
	
}
