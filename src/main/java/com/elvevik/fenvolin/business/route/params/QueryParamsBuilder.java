/*
 * Collects query parameters into a HashMap through chained put calls, dropping pairs whose key or
 * value is null or empty.
 */
package com.elvevik.fenvolin.business.route.params;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class QueryParamsBuilder {

    Map<String,String> params = new HashMap<>();

    public QueryParamsBuilder put(String key,String value) {
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(key))
            params.put(key, value);
        return this;
    }

    public Map<String,String> getParams(){
        // Returns the builder's own map, so later put calls show through; a repeated key keeps the
        // last value.
        return params;
    }


}
