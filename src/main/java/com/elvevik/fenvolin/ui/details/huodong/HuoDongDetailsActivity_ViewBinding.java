/*
 * ButterKnife binding for HuoDongDetailsActivity that extends the base screen's binding. It binds
 * the apply layout, the apply button and the full-screen video frame, and wires the apply button's
 * click to applyHuoDong.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.details.base.BaseDetailsActivity_ViewBinding;

public class HuoDongDetailsActivity_ViewBinding<T extends HuoDongDetailsActivity> extends BaseDetailsActivity_ViewBinding<T> {

    private View applyButtonView;

    public HuoDongDetailsActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.applyHuodongLayout = Utils.findRequiredViewAsType(source, R.id.ll_apply_huodong, "field 'applyHuodongLayout'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.tv_apply_huodong, "field 'applyHuodong' and method 'applyHuoDong'");
        target.applyHuodong = Utils.castView(view, R.id.tv_apply_huodong, "field 'applyHuodong'", TextView.class);
        applyButtonView = view;
        // The debouncing listener ignores repeat taps that arrive before the first one is
        // dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.applyHuoDong();
            }
        });
        target.videoFullView = Utils.findRequiredViewAsType(source, R.id.video_full_screen, "field 'videoFullView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Read into a local first so the fields below can still be cleared whatever super.unbind
        // does to target; the listener is then removed so the button no longer holds the activity.
        T target = this.target;
        super.unbind();

        target.applyHuodongLayout = null;
        target.applyHuodong = null;
        target.videoFullView = null;

        applyButtonView.setOnClickListener(null);
        applyButtonView = null;
    }
}
