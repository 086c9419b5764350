/*
 * Callbacks the presenter uses to drive the screen: loading, content, error, showing a detail, and
 * reporting a refreshed detail whose status has changed.
 */
package com.elvevik.fenvolin.ui.my.ticket;

import com.elvevik.fenvolin.data.model.response.RespRegistedActivityDetail;
import com.elvevik.fenvolin.ui.common.mvp.MvpView;

/**
 * Description:门票（门票、费用）详情
 */
public interface TicketDetailView extends MvpView {

  void showTicketDetail(RespRegistedActivityDetail respRegistedActivityDetail);

  void showError(Throwable e);

  void showLoading();

  void showContent();

  void onTicketStatusChanged(RespRegistedActivityDetail respRegistedActivityDetail);
}
