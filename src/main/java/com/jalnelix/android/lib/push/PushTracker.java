/*
 * Records push events as "Page_UT" events through WDUT. track sets arg1 to the push type's string
 * form. For event 4002 it also sets arg3 to the block flag. It copies the pushData JSON object
 * into the event args, and when parsing fails it stores an "invalid" entry instead.
 */
package com.jalnelix.android.lib.push;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.internal.util.Predicate;
import com.fenvolin.lib.push.PushConstants;
import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.bean.PageEvent;

import java.util.HashMap;

public class PushTracker {

    static {
        // Never runs; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static void track(int eventId, PushConstants.PushType pushType, boolean isBlockType, String pushdData) {
        PageEvent.PageEventBuilder pageEventBuilder = new PageEvent.PageEventBuilder();
        pageEventBuilder.setArg1(String.valueOf(pushType));

        if (eventId == 4002) {
            pageEventBuilder.setArg3(isBlockType ? "1" : "0");
        }

        HashMap<String, String> map = new HashMap<>();
        HashMap<String, String> pushDataMap = null;
        // A parse exception is treated the same as a missing result. For example, pushData "abc"
        // is recorded as invalid=pushData=abc, and null pushData is recorded as invalid with an
        // empty value.
        try {
            pushDataMap = JSON.parseObject(pushdData, new TypeReference<HashMap<String, String>>() {
            }.getType());
        } catch (RuntimeException e) {
            pushDataMap = null;
        }
        if (pushDataMap != null) {
            map.putAll(pushDataMap);
        } else {
            map.put("invalid", pushdData == null ? "" : ("pushData=" + pushdData));
        }

        pageEventBuilder.setPage("Page_UT").setEventId(eventId).setArgs(map);
        WDUT.commitEvent(pageEventBuilder);
    }

    public static void trackPushReceived(PushConstants.PushType pushType, String pushData) {
        // Received and ignored pushes share event id 4002. Only arg3 differs between them: "0"
        // here, "1" for ignored.
        track(4002, pushType, false, pushData);
    }

    public static void trackPushIgnored(PushConstants.PushType pushType, String pushData) {
        track(4002, pushType, true, pushData);
    }
}
