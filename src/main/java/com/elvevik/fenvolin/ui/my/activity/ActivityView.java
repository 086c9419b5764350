/*
 * Contract for the activities screen, adding single-row replacement to the refresh and load-more
 * view callbacks.
 */
package com.elvevik.fenvolin.ui.my.activity;

import com.elvevik.fenvolin.data.model.response.RespActivityList;
import com.elvevik.fenvolin.ui.common.mvp.MvpView;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMoreView;

public interface ActivityView extends MvpView, RefreshLoadMoreView {
    /**
     * Replaces the row at position with the first entry of activityList.
     */
    void updateActivity(RespActivityList activityList, int position);
}
