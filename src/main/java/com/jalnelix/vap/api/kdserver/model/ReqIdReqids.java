/*
 * BaseRequest subclass carrying one string field, idReqids, through a plain getter and setter.
 */
package com.jalnelix.vap.api.kdserver.model;

import com.jalnelix.vap.android.BaseRequest;

public class ReqIdReqids extends BaseRequest{

	private String idReqids;
	
	public String getIdReqids() {
		return idReqids;
	}

	public void setIdReqids(String idReqids) {
		this.idReqids = idReqids;
	}
	
}
