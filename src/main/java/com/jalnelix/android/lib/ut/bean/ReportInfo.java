/*
 * Holds the fields of one report record and turns them into a single text line. toLogString merges
 * device properties from DeviceInfo.getParams and the session id from UtFacade with this object's
 * fields, in a fixed order of 40 values separated by the \001 character. Ordering through
 * Comparable uses only index, via EventIdComparator.
 */
package com.jalnelix.android.lib.ut.bean;

import android.text.TextUtils;

import com.jalnelix.android.lib.ut.UtFacade;
import com.jalnelix.android.lib.ut.util.DeviceInfo;
import com.jalnelix.android.lib.ut.util.EventIdComparator;
import com.jalnelix.android.lib.ut.util.PropertyMap;

/**
 * 上报数据实体
 *
 */
public class ReportInfo implements Comparable<ReportInfo> {
    /**
     * Every string field starts empty, so an unset field is written as an empty slot rather than
     * as "null".
     */
    public String userId = "";
    public String pageId = "";
    public String priority = "";
    public String eventId = "";
    public String eventArgs = "";
    public String extraData = "";
    public String uid = "";
    public String sessionId = "";
    public String param1 = "";
    public String eventType = "";
    public String referer = "";
    public String param2 = "";
    public String param3 = "";
    public String param4 = "";
    public String param5 = "";
    public String param6 = "";
    public String param7 = "";
    public String param8 = "";
    public String param9 = "";
    public String eventName = "";
    /**
     * Written into the line as a number, and the only value used when comparing records.
     */
    public int index;

    @Override
    public int compareTo(ReportInfo o) {
        return compareIndex(o);
    }

    public String toLogString() {
        // Each property is cast to String, so a value of another type throws ClassCastException,
        // and a missing one is appended as the text "null".
        PropertyMap propertyMap = DeviceInfo.getParams();
        String sdkSessionId = UtFacade.getSessionId();
        String appVersion = (String) propertyMap.get("app_version");
        // The SDK session id is appended straight onto the version, so "1.2" and "abc" give the
        // field "1.2abc"; an empty or null id leaves it unchanged.
        if (!TextUtils.isEmpty(sdkSessionId)) {
            appVersion += sdkSessionId;
        }
        StringBuilder builder = new StringBuilder();
        // Position is the only thing that identifies each value in the output, so moving, adding
        // or dropping an append shifts every later column; param1 comes after param7, not before
        // param2.
        builder.append((String) propertyMap.get("protocol_version"))
                .append("\001")
                .append(sessionId)
                .append("\001")
                .append((String) propertyMap.get("imei"))
                .append("\001")
                .append((String) propertyMap.get("imsi"))
                .append("\001")
                .append((String) propertyMap.get("brand"))
                .append("\001")
                .append((String) propertyMap.get("cpu"))
                .append("\001")
                .append((String) propertyMap.get("device_id"))
                .append("\001")
                .append((String) propertyMap.get("device_model"))
                .append("\001")
                .append((String) propertyMap.get("resolution"))
                .append("\001")
                .append((String) propertyMap.get("carrier"))
                .append("\001")
                .append(userId)
                .append("\001")
                .append(pageId)
                .append("\001")
                .append((String) propertyMap.get("channel"))
                .append("\001")
                .append((String) propertyMap.get("app_key"))
                .append("\001")
                .append(appVersion)
                .append("\001")
                .append(referer)
                .append("\001")
                .append((String) propertyMap.get("language"))
                .append("\001")
                .append((String) propertyMap.get("os"))
                .append("\001")
                .append((String) propertyMap.get("os_version"))
                .append("\001")
                .append((String) propertyMap.get("sdk_type"))
                .append("\001")
                .append((String) propertyMap.get("sdk_version"))
                .append("\001")
                .append(eventName)
                .append("\001")
                .append(param2)
                .append("\001")
                .append(param3)
                .append("\001")
                .append(param4)
                .append("\001")
                .append(param5)
                .append("\001")
                .append(param6)
                .append("\001")
                .append(param7)
                .append("\001")
                .append(param1)
                .append("\001")
                .append(param8)
                .append("\001")
                .append(param9)
                .append("\001")
                .append((String) propertyMap.get("cuid"))
                .append("\001")
                .append((String) propertyMap.get("suid"))
                .append("\001")
                .append(uid)
                .append("\001")
                .append(eventType)
                .append("\001")
                .append(index)
                .append("\001")
                .append(priority)
                .append("\001")
                .append(eventId)
                .append("\001")
                .append(eventArgs)
                .append("\001")
                .append(extraData);
        String result = builder.toString();
        // Newlines and carriage returns are removed from the whole line, including inside values,
        // so each record stays on one line; other control characters pass through.
        result = result.replaceAll("[\n\r]", "");
        return result;
    }


    /**
     * The result is whatever EventIdComparator.compare returns for the two index values; no other
     * field is considered.
     */
    public int compareIndex(ReportInfo another) {
        return EventIdComparator.compare(this.index, another.index);
    }
}
