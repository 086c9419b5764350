/*
 * Abstract base for request objects that carry a lazily created key-value context map. The
 * JSONField flags keep that map out of fastjson serialization of the request.
 */
package com.jalnelix.vap.android;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.internal.util.Predicate;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest implements Serializable {

    @JSONField(serialize = false)
    private Map<String, Object> context;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public final void put(String key, Object value) {
        // The map is created on first use, so getContext returns null until something has been
        // stored.
        if (context == null) {
            context = new HashMap<String, Object>();
        }
        context.put(key, value);
    }

    public final void putAll(HashMap<String, Object> map) {
        // A null or empty map is a no-op and leaves the context untouched, even if that context is
        // still null.
        if (map == null || map.size() == 0) {
            return;
        }
        if (context == null) {
            context = new HashMap<String, Object>();
        }
        context.putAll(map);

    }

    @JSONField(serialize = false)
    public final Map<String, Object> getContext() {
        return context;
    }
}
