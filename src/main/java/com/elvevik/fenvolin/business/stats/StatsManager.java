/*
 * Contract for setting up analytics and for creating ClickEvent builders that callers fill and
 * commit.
 */
package com.elvevik.fenvolin.business.stats;

import android.app.Application;

import com.elvevik.fenvolin.business.stats.event.ClickEvent;

/**
 * 统计
 */
public interface StatsManager {

    void initStats(Application application);

    /**
     * 创建一个点击事件
     */
    ClickEvent createEvent(String ctrlName);
}
