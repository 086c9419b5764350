/*
 * Activity with no screen of its own. It hands the data URI of the intent that started it to
 * JumpHelper for routing, logs it, and then closes.
 */
package com.elvevik.fenvolin.webview.activity;

import android.app.Activity;
import android.os.Bundle;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.jump.JumpHelper;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

/**
 * Web中跳转界面
 */
public class WebJumpActivity extends Activity {
    private static final Logger logger = LoggerFactory.getLogger(WebJumpActivity.class.getSimpleName());

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data string may be null when the intent carries no data URI; it is passed to
        // jumpByUrl as is.
        if (getIntent() != null) {
            String url = getIntent().getDataString();
            JumpHelper.jumpByUrl(this, url);

            logger.debug("receiver web jump，url：" + url);
        }
        // finish() runs whether or not there was an intent, so this activity never stays on the
        // back stack.
        finish();
    }

}
