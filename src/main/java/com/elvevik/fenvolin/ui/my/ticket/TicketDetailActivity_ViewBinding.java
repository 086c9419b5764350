/*
 * Binds TicketDetailActivity's views and click handlers from a root view, and clears them again in
 * unbind. The constructor looks up each required id and casts it to the field's type. For the four
 * clickable ids it keeps the View so that unbind can remove the listener. Clicks pass through
 * DebouncingOnClickListener before reaching saveQRCode, jumpToOrderDetail, toActivityDetail and
 * viewMap. unbind works only once; after it, every bound field on the target is null.
 */
package com.elvevik.fenvolin.ui.my.ticket;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.WrapHeaderExpandableLinearLayout;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView;

public class TicketDetailActivity_ViewBinding<T extends TicketDetailActivity> implements Unbinder {
  /**
   * Held until unbind and set to null there; a null value is how a second unbind is detected.
   */
  protected T target;

  /**
   * The four clickable views are kept so that unbind can detach their listeners. Two of them, the
   * activity-detail and map links, are not fields on the target.
   */
  private View saveQRCodeTxtView;

  private View bottomTxtView;

  private View activityDetailTxtView;

  private View viewMapTxtView;

  public TicketDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.activityTitleTxt = Utils.findRequiredViewAsType(source, R.id.activity_title_txt, "field 'activityTitleTxt'", TextView.class);
    View view;
    // The description names both the field and the click method, so a missing id reports both in
    // its failure.
    view = Utils.findRequiredView(source, R.id.save_qc_code_txt, "field 'saveQRCodeTxt' and method 'saveQRCode'");
    target.saveQRCodeTxt = Utils.castView(view, R.id.save_qc_code_txt, "field 'saveQRCodeTxt'", TextView.class);
    saveQRCodeTxtView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveQRCode();
      }
    });
    target.ticketQRCodeImg = Utils.findRequiredViewAsType(source, R.id.ticket_qr_code, "field 'ticketQRCodeImg'", ImageView.class);
    target.startTimeTxt = Utils.findRequiredViewAsType(source, R.id.activity_start_time_txt, "field 'startTimeTxt'", TextView.class);
    target.endTimeTxt = Utils.findRequiredViewAsType(source, R.id.activity_end_time_txt, "field 'endTimeTxt'", TextView.class);
    target.addrTxt = Utils.findRequiredViewAsType(source, R.id.addr_txt, "field 'addrTxt'", TextView.class);
    target.ticketView = Utils.findRequiredViewAsType(source, R.id.ticket_expandable_view, "field 'ticketView'", WrapHeaderExpandableLinearLayout.class);
    target.feeView = Utils.findRequiredViewAsType(source, R.id.fee_expandable_view, "field 'feeView'", WrapHeaderExpandableLinearLayout.class);
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.qrCodeView = Utils.findRequiredView(source, R.id.save_qc_code_flayout, "field 'qrCodeView'");
    view = Utils.findRequiredView(source, R.id.bottom_txt, "field 'bottomTxt' and method 'jumpToOrderDetail'");
    target.bottomTxt = Utils.castView(view, R.id.bottom_txt, "field 'bottomTxt'", TextView.class);
    bottomTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToOrderDetail();
      }
    });
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up only for its click; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.activity_detail_txt, "method 'toActivityDetail'");
    activityDetailTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toActivityDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_map_txt, "method 'viewMap'");
    viewMapTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewMap();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityTitleTxt = null;
    target.saveQRCodeTxt = null;
    target.ticketQRCodeImg = null;
    target.startTimeTxt = null;
    target.endTimeTxt = null;
    target.addrTxt = null;
    target.ticketView = null;
    target.feeView = null;
    target.contentView = null;
    target.loadingView = null;
    target.qrCodeView = null;
    target.bottomTxt = null;
    target.bottomLine = null;
    target.toolbar = null;

    // Listeners are removed so the views no longer call into the activity after unbind.
    saveQRCodeTxtView.setOnClickListener(null);
    saveQRCodeTxtView = null;
    bottomTxtView.setOnClickListener(null);
    bottomTxtView = null;
    activityDetailTxtView.setOnClickListener(null);
    activityDetailTxtView = null;
    viewMapTxtView.setOnClickListener(null);
    viewMapTxtView = null;

    this.target = null;
  }
}
