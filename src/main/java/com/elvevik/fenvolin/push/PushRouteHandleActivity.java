/*
 * Transient activity that routes a push to a page by URL. It reads a serialized PushData from the
 * intent extras, turns its p value into a URL and hands it to JumpHelper.jumpByUrl. When routing
 * succeeds and wt is non-empty, it reports wt with code 4004. Each exit path calls finish.
 */
package com.elvevik.fenvolin.push;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.push.PushStatistics;
import com.elvevik.fenvolin.business.push.model.PushData;
import com.elvevik.fenvolin.jump.JumpHelper;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

/**
 * 推送共同处理activity
 */
public class PushRouteHandleActivity extends Activity {

    private static final Logger logger = LoggerFactory.getLogger(PushRouteHandleActivity.class.getSimpleName());

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handlePushRoute();
    }

    //处理页面路由
    private void handlePushRoute() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        // A missing pushData, like missing extras, finishes without routing or reporting.
        PushData pushData = (PushData) bundle.getSerializable("pushData");
        if (pushData == null) {
            logger.debug("PushRouteHandleActivity ==> pushData is null");
            finish();
            return;
        }
        String pUrl = pushData.getP();
        if (TextUtils.isEmpty(pUrl)) {
            logger.debug("PushRouteHandleActivity ==> p is null");
            finish();
            return;
        }
        String finalUrl = pUrl;
        if (!pUrl.toLowerCase().startsWith("http://") && !pUrl.toLowerCase().startsWith("https://")) {
            finalUrl = "ishopping2://" + pUrl;
        }
        boolean canRoute = JumpHelper.jumpByUrl(this, finalUrl);
        // Statistics are sent only when JumpHelper accepted the URL, so failed routes are never
        // counted.
        if (canRoute) {
            if (!TextUtils.isEmpty(pushData.getWt())) {
                PushStatistics.report(pushData.getWt(), 4004);
            }
        }
        finish();
    }
}
