package com.elvevik.fenvolin.business.push;

import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.stats.EventTracker;

/**
 * Reports a push event (e.g. 4004, a push opened) with the push's tracking value wt, to the
 * running start's stats: the program's, or under the older start its EventTracker.
 */
public class PushStatistics {

    public static void report(String wt, int eventId) {
        if (IDLApplication.getInstance() == null) {
            EventTracker.onEvent(MaiApplication.getAppContext(), String.valueOf(eventId), wt);
            return;
        }
        IDLApplication.getInstance().getBusinessComponent().getStatsManager()
                .createEvent(String.valueOf(eventId)).addParam("wt", wt).commit();
    }
}
