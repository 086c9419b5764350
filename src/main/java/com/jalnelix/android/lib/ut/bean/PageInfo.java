/*
 * Holds a page's name, parameters, timestamp and index, with a clone that gives the copy its own
 * parameter map.
 */
package com.jalnelix.android.lib.ut.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * UT页面实体
 *
 */
public class PageInfo implements Cloneable {
    public Map<String, String> params;
    public String pageName = "";
    public long timestamp;
    public int pageIndex;

    @Override
    public Object clone() throws CloneNotSupportedException {
        PageInfo newPager = (PageInfo) super.clone();
        // A null params stays null in the clone; otherwise the copy gets a new HashMap with the
        // same entries, so puts on one map do not affect the other.
        if (params != null) {
            newPager.params = new HashMap<>(params);
        }

        newPager.pageName = pageName;
        newPager.timestamp = timestamp;
        newPager.pageIndex = pageIndex;
        return newPager;
    }

}
