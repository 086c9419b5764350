package com.elvevik.fenvolin.activity;

import android.view.View;

import com.elvevik.fenvolin.model.AppConfig;
import com.elvevik.fenvolin.util.AppConfigUtils;

/** The result screen's first button: the order list of the app config (when it names one), then closes. */
class FirstButtonClickListener implements View.OnClickListener {

    private final PayResultActivity activity;

    FirstButtonClickListener(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppConfig config = AppConfigUtils.getConfig(activity);
        if (config.order_qualator != null) {
            AppConfigUtils.open(activity, config.order_qualator.order_all, null, null);
        }
        activity.finish();
    }
}
