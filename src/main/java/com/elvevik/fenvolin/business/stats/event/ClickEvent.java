/*
 * Collects string parameters for one named click event and sends the event through WDUT when
 * commit is called.
 */
package com.elvevik.fenvolin.business.stats.event;

import com.jalnelix.android.lib.ut.WDUT;

import java.util.HashMap;
import java.util.Map;

public class ClickEvent extends BaseEvent {
    private String eventName;
    private Map<String, String> params = new HashMap<>();

    public ClickEvent(String eventName) {
        this.eventName = eventName;
    }

    /**
     * A repeated key replaces its earlier value; returning this allows chained calls before
     * commit.
     */
    public ClickEvent addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public void commit() {
        // With no parameters the name-only overload is used; otherwise the whole map is passed
        // along with the name.
        if (params.size() == 0) {
            WDUT.commitClickEvent(eventName);
        } else {
            WDUT.commitClickEvent(eventName, params);
        }
    }

}
