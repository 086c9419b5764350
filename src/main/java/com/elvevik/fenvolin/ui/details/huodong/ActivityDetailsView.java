/*
 * View contract that the activity details presenter drives: enabling join, showing the uncollected
 * state, the comment list, the fullscreen web view and the ticket picker at a position.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import android.view.View;

import com.elvevik.fenvolin.ui.details.base.DetailsView;

/**
 * @desc: 活动详情视图接口<br/>
 * <p>
 */
public interface ActivityDetailsView extends DetailsView {

    void showJoinEnabled();

    void showUncollected();

    void showCommentList();

    void showCustomView(View view);

    void hideCustomView(View view);

    void showTicketPicker(int position);
}
