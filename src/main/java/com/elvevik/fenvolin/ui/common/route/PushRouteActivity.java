/*
 * Opens the target of a push notification, then closes itself. onCreate reads the serialized
 * PushData from the launching intent's extras, turns its p value into a URL and hands it to
 * Router.openUrl. A missing bundle, a null PushData or an empty p ends the activity without
 * routing. A successful route reports wt to PushStatistics when wt is not empty.
 */
package com.elvevik.fenvolin.ui.common.route;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.push.PushStatistics;
import com.elvevik.fenvolin.business.push.model.PushData;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;

public class PushRouteActivity extends IDLBaseActivity {

    private static final Logger2 logger = LoggerFactory.getLogger(PushRouteActivity.class.getSimpleName());

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    protected boolean isMainReturnEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlePushRoute();
    }

    /**
     * Every path through this method ends in finish(), so the activity is only a pass-through.
     */
    private void handlePushRoute() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            logger.error("PushRouteHandleActivity ==> no bundle");
            finish();
            return;
        }

        PushData pushData = (PushData) bundle.getSerializable("pushData");
        if (pushData == null) {
            logger.error("PushRouteHandleActivity ==> pushData is null");
            finish();
            return;
        }

        String p = pushData.getP();
        if (TextUtils.isEmpty(p)) {
            logger.error("PushRouteHandleActivity ==> p is null");
            finish();
            return;
        }

        if (!p.toLowerCase().startsWith("http://") && !p.toLowerCase().startsWith("https://") && !p.toLowerCase().startsWith("vdidealife://")) {
            p = "vdidealife://" + p;
        }

        logger.info("PushRouteHandleActivity==> route url:" + p);
        boolean result = Router.openUrl(this, p);

        // wt is reported only after Router.openUrl returns true; on failure only the final URL is
        // logged.
        if (result) {
            if (!TextUtils.isEmpty(pushData.getWt()))
                PushStatistics.report(pushData.getWt(), 4004);
        } else {
            logger.error("PushRouteHandleActivity ==> route failed, p:" + p);
        }

        // Reached whether routing succeeded or failed.
        finish();
    }

}
