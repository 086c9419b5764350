package com.jalnelix.android.lib.ut.util;

import java.util.HashMap;

/**
 * Device and app properties that go into every UT record (see ReportInfo.toLogString).
 */
public class PropertyMap extends HashMap<String, Object> {
    @Override
    public synchronized Object put(String key, Object value) {
        return super.put(key, value);
    }

    @Override
    public synchronized Object get(Object key) {
        return super.get(key);
    }
}
