package com.fenvolin.weishop.model;

import org.json.JSONObject;

/**
 * The answer of a micro-shop API: the status code ("0" = success), its message, and the parsed
 * "result" in data.
 */
public class ApiResult {
    public String code = "";
    public String message;
    public Object data;

    /** Reads "status" {code, message} of a response; data is left for the request to fill. */
    public static ApiResult from(JSONObject response) {
        ApiResult result = new ApiResult();
        JSONObject status = response.optJSONObject("status");
        if (status != null) {
            result.code = status.optString("code", "");
            result.message = status.optString("message");
        }
        return result;
    }
}
