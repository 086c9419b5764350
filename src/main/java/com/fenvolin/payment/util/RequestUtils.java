/*
 * Helpers for building HTTP request data. One builds a form-encoded post body that wraps header
 * and body maps in one JSON document, and the other appends a query parameter to a URL.
 */
package com.fenvolin.payment.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.log.Logger2;
import com.fenvolin.payment.log.LoggerFactory;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class RequestUtils {
	private final static Logger2 logger = LoggerFactory.getLogger("http");

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	/**
	 * Returns null if any step throws; the exception is logged through the http logger.
	 */
	public static String buildEncryptedPostData(Context context, Map<String,  String> postHeaderFormat,
			Map <String,  String> postBodyFormat , String kid ) {
		String postDataString = null;
		try {
			// An empty or null kid is replaced by a fixed default before it goes into the post
			// string.
			if (TextUtils.isEmpty(kid)) {
				kid = "1.8.0";
			} 
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", JsonUtils.toJson(postHeaderFormat));
            jsonObject.put("body", JsonUtils.toJson(postBodyFormat));
            String postData = jsonObject.toString();

			// The JSON is URL-encoded as UTF-8 for edata, while the crc value comes from
			// DateUtil.getCrc over the unencoded JSON text.
			String edata = URLEncoder.encode(postData, "utf-8");
			String crc32 = DateUtil.getCrc(postData);
			// The result has the shape edata=<encoded JSON>&kid=<kid>&encryType=1&crc=<crc>.
			postDataString = "edata=" + edata +"&kid=" + kid + "&encryType=1" + "&crc=" + crc32; 
		} catch (Exception e) {
			logger.errorWithThrowable("encry post data error", e);
		}
		return postDataString;
	}
	
	public static String appendUrlParam(String url, String param) {
		if (url == null) {
			url = "";
		}
		
		// An empty url or param leaves the url unchanged, and a null url comes back as "".
		if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(param)) {
			if (url.contains("?")) {
				if (url.endsWith("?") || url.endsWith("&")) {
					url += param;
				} else {
					url += ("&" + param); 
				}
			} else {
				url += (url.contains("://") ? "?" + param : "&" + param);
			}
		}
		
		return url;
	}
}
