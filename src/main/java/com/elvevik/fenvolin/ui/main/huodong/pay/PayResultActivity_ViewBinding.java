/*
 * Connects PayResultActivity's annotated fields and click handlers to views in its inflated
 * layout, in the form that ButterKnife.bind uses. The constructor looks up each required view by
 * id, assigns it to the target's field and wires the save and complete views to savePic and
 * onComplete. unbind later clears every field and both listeners, and it can run only once.
 */
package com.elvevik.fenvolin.ui.main.huodong.pay;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.WrapHeaderExpandableLinearLayout;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView;

public class PayResultActivity_ViewBinding<T extends PayResultActivity> implements Unbinder {
    /**
     * Kept until unbind so the listeners can call back into the activity; it is set to null to
     * mark the bindings as cleared.
     */
    protected T target;

    /**
     * The two views that received click listeners, kept so unbind can remove those listeners.
     */
    private View savePicView;
    private View completeView;

    public PayResultActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Each required lookup throws if the id is missing or the view has a different type, so
        // the layout must contain every bound id.
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.pay_success_title, "field 'titleTv'", TextView.class);
        target.paySaveImageLayout = Utils.findRequiredViewAsType(source, R.id.pay_save_image_frame_layout, "field 'paySaveImageLayout'", FrameLayout.class);
        target.paySuccessQCImage = Utils.findRequiredViewAsType(source, R.id.pay_success_qr_code, "field 'paySuccessQCImage'", ImageView.class);
        // This view is both a field and a click target, so it is looked up once, cast for the
        // field and then given the listener.
        View view = Utils.findRequiredView(source, R.id.pay_save_qc_code, "field 'saveQCTv' and method 'savePic'");
        target.saveQCTv = Utils.castView(view, R.id.pay_save_qc_code, "field 'saveQCTv'", TextView.class);
        savePicView = view;
        // ButterKnife's debouncing listener drops a click that arrives right after another, so a
        // quick double tap calls savePic once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.savePic();
            }
        });
        target.ticketExpandView = Utils.findRequiredViewAsType(source, R.id.pay_ticket_expandable_view, "field 'ticketExpandView'", WrapHeaderExpandableLinearLayout.class);
        target.feeExpandView = Utils.findRequiredViewAsType(source, R.id.pay_fee_expandable_view, "field 'feeExpandView'", WrapHeaderExpandableLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.pay_complete, "field 'payCompleteBtn' and method 'onComplete'");
        target.payCompleteBtn = Utils.castView(view, R.id.pay_complete, "field 'payCompleteBtn'", Button.class);
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onComplete();
            }
        });
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        target.contentView = Utils.findRequiredView(source, R.id.pay_result_content, "field 'contentView'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.collapsingToolbarLayout = null;
        target.toolbar = null;
        target.titleTv = null;
        target.paySaveImageLayout = null;
        target.paySuccessQCImage = null;
        target.saveQCTv = null;
        target.ticketExpandView = null;
        target.feeExpandView = null;
        target.payCompleteBtn = null;
        target.loadingView = null;
        target.contentView = null;

        // Removing the listeners drops their references to the activity, which they hold through
        // target.
        savePicView.setOnClickListener(null);
        savePicView = null;
        completeView.setOnClickListener(null);
        completeView = null;

        this.target = null;
    }
}
