/*
 * BaseRequest subclass carrying one productSource string. It is stored and returned as given, with
 * no check for null or empty text.
 */
package com.jalnelix.vap.api.kdserver.model;

import com.jalnelix.vap.android.BaseRequest;

public class ReqUserCount extends BaseRequest {

	private static final long serialVersionUID = 8176103236718577308L;

	private String productSource;
	
	/**
	 * @return the productSource
	 */
	public String getProductSource() {
		return productSource;
	}

	/**
	 * @param productSource the productSource to set
	 */
	public void setProductSource(String productSource) {
		this.productSource = productSource;
	}
}
