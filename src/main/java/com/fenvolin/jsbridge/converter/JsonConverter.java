package com.fenvolin.jsbridge.converter;

import org.json.JSONObject;

/**
 * Maps one JSONObject to another as a pluggable conversion step.
 */
public interface JsonConverter {
    public JSONObject convert(JSONObject jsonObject);
}
