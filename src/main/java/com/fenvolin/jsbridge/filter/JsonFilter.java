package com.fenvolin.jsbridge.filter;

import org.json.JSONObject;

/**
 * Predicate deciding whether a given JSONObject is accepted.
 */
public interface JsonFilter {
    public boolean accept(JSONObject jsonObject);
}
