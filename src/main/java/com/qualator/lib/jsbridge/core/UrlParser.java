package com.qualator.lib.jsbridge.core;

import android.text.TextUtils;
import android.util.Log;

import com.android.internal.util.Predicate;
import com.qualator.lib.jsbridge.model.BridgeParam;
import com.qualator.lib.jsbridge.model.ParamData;
import com.qualator.lib.jsbridge.model.Status;

import java.net.URLDecoder;

import org.json.JSONObject;

public class UrlParser {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    static boolean isBridgeUrl(String url) {
        return TextUtils.isEmpty(url) ? false : url.startsWith("kdbridge://");
    }

    static boolean isCallAction(String action) {
        return "call".equals(action);
    }

    static boolean isPushData(String identifier) {
        return "pushData".equals(identifier);
    }

    static ParamData parse(String url){
        ParamData paramData = new ParamData();
        if(!isBridgeUrl(url)) {
            paramData.bridgeParam = new BridgeParam();
        } else {
            // With no '?' the whole URL is split as if it were the query.
            String paramStr = url;
            int index = paramStr.indexOf("?");
            if(index >=0) {
                paramStr = paramStr.substring(index + 1);
            }
            String[] keyValue = paramStr.split("&");
            int len = keyValue == null ? 0 : keyValue.length;
            for (int i=0; i< len; i++){
                // Splitting happens before decoding, so a raw '=' cuts the value ("a=b=c" keeps
                // only "b") while an encoded %3D survives; "key=" yields one element and is
                // skipped.
                String[] param = keyValue[i].split("=");
                if (param.length>=2) {
                    String key = param[0];
                    String value = decode(param[1]);
                    if ("module".equals(key)) {
                        paramData.module = value;
                    } else if ("identifier".equals(key)) {
                        paramData.identifier = value;
                    } else if ("param".equals(key)) {
                        try {
                            // Bad JSON falls back to an empty object, so param is not null once
                            // the key appears.
                            paramData.param = new JSONObject(value);
                        } catch (Exception e) {
                            Log.e("JSBridge", "parseParamData(), param is not json format!");
                            paramData.param = new JSONObject();
                        }
                    } else if ("bridgeParam".equals(key)) {
                        try {
                            // Created before the JSON is parsed, so a malformed value still leaves
                            // an empty BridgeParam in place.
                            paramData.bridgeParam = new BridgeParam();
                            JSONObject bridgeParamJson = new JSONObject(value);
                            paramData.bridgeParam.action = bridgeParamJson.optString("action");
                            // The JSON key is "callbackID"; ResultCallback sends nothing unless
                            // this ends up non-empty.
                            paramData.bridgeParam.callbackId = bridgeParamJson.optString("callbackID");
                            JSONObject statusJson = bridgeParamJson.optJSONObject("status");
                            if(statusJson != null) {
                                // A missing status_code reads as 0 and a missing status_reason as
                                // an empty string.
                                int code = statusJson.optInt("status_code");
                                String reason = statusJson.optString("status_reason");
                                paramData.bridgeParam.status = Status.OTHER.set(code, reason);
                            }
                        } catch (Exception e) {
                            Log.e("JSBridge", "parseParamData(), bridgeParam is not json format!");
                        }
                    }
                }
            }
        }
        return paramData;
    }

    /**
     * 解码
     */
    static String decode(String str) {
        // If decoding throws, the raw undecoded string is returned.
        String decodedStr = str;
        try {
            decodedStr = URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            Log.e("JSBridge", "url decode() exception", e);
        }
        return decodedStr;
    }
}
