/*
 * Fetches configuration as JSON: the response object is saved as-is to shared preferences, then
 * handed to ConfigParser, and the resulting ConfigInfo becomes the parsed result. The underlying
 * request is a ScreenInfoRequest aimed at the configured config URL, so the fetch carries screen
 * and device headers.
 */
package com.fenvolin.lib.analysis.request;

import android.content.Context;

import com.fenvolin.lib.analysis.AnalysisConfig;
import com.fenvolin.lib.analysis.ConfigInfo;
import com.fenvolin.lib.analysis.config.ConfigParser;
import com.fenvolin.lib.analysis.request.header.HeaderRequest;
import com.fenvolin.lib.analysis.request.header.ScreenInfoRequest;
import com.fenvolin.lib.identity.CommonUtils;
import com.fenvolin.lib.identity.SharedPrefs;

import java.util.Map;

import org.json.JSONObject;

public class ConfigRequest extends JsonRequest {

    public ConfigRequest(Map params, Callback callback) {
        super(params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject jsonObj) throws Exception {
        return parseConfig(jsonObj);
    }

    protected ConfigInfo parseConfig(JSONObject data) throws Exception {
        // Saved before parsing, so the raw JSON stays stored under key_config even when parse
        // throws.
        SharedPrefs.putString(CommonUtils.appContext, "key_config", data.toString());
        ConfigParser parser = new ConfigParser();
        return parser.parse(data);
    }

    @Override
    protected HeaderRequest createRequest(Context ctx) {
        return new ScreenInfoRequest(ctx, AnalysisConfig.UrlConfig.confUrl);
    }

}
