/*
 * Initialises the stats library from the Application through WDPT, and hands out a fresh
 * ClickEvent for each event name.
 */
package com.elvevik.fenvolin.business.stats.impl;

import android.app.Application;

import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.business.stats.event.ClickEvent;
import com.jalnelix.android.lib.pt.WDPT;
import com.jalnelix.android.lib.ut.StatConfiguration;

/**
 * WDUT统计
 */
public class StatsManagerImpl implements StatsManager{

    @Override
    public void initStats(Application application) {
        // Builds an enabled StatConfiguration with the app key shown and passes it to WDPT.init.
        StatConfiguration.Builder builder = new StatConfiguration.Builder(application).setAppKey("")
                .setEnable(true);
        WDPT.init(builder.build());
    }

    @Override
    public ClickEvent createEvent(String eventName) {
        // Returns a new, empty event on every call, so no parameters carry over between events.
        return new ClickEvent(eventName);
    }
}
