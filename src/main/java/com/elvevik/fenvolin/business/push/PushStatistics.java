package com.elvevik.fenvolin.business.push;

import com.elvevik.fenvolin.application.IDLApplication;

/**
 * Reports a push event (e.g. 4004, a push opened) with the push's tracking value wt.
 */
public class PushStatistics {

    public static void report(String wt, int eventId) {
        IDLApplication.getInstance().getBusinessComponent().getStatsManager()
                .createEvent(String.valueOf(eventId)).addParam("wt", wt).commit();
    }
}
