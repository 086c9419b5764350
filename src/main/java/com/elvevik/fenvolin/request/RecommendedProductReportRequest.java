/*
 * Reports recommended products by sending a single "idReqids" string to the API host. The reply is
 * passed through unparsed, and no response message is given to the base class.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;

import com.elvevik.fenvolin.common.ServerHosts;

import java.util.HashMap;
import java.util.Map;

public class RecommendedProductReportRequest extends AbsBusinessRequest {

	public RecommendedProductReportRequest(Context context, String idReqids) {
		super(context);
		Map<String,String> params = new HashMap<String,String>(1);
		params.put("idReqids", idReqids);
		setParams(params);
	}

	@Override
	protected String createRequestHost() {
		return ServerHosts.apiHost + "getIdReqids";
	}

	@Override
	public Object parseResponse(Object response) {
		return response;
	}

}
