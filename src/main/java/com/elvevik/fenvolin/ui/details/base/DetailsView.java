/*
 * Callbacks through which DetailsPresenter drives a detail screen: redrawing loaded detail,
 * collect and share counts, inserting a new local comment, updating the header image, and flagging
 * an invalid route id.
 */
package com.elvevik.fenvolin.ui.details.base;

import android.support.annotation.Nullable;

import com.elvevik.fenvolin.data.model.common.details.DetailsCommentData;
import com.elvevik.fenvolin.data.model.common.details.DetailsImgData;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMoreView;

public interface DetailsView extends RefreshLoadMoreView {

    void refreshDetail();

    void updateCollectState(boolean isCollected, int collectNum);

    void insertComment(DetailsCommentData comment);

    void updateHeadImage(@Nullable DetailsImgData img);

    void showInvalidId();

    void updateShareNum(int num);
}
