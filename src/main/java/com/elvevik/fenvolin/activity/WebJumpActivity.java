/*
 * Takes an incoming link intent and passes its data string to ShopNavigator with empty extra
 * arguments. It then logs the link and finishes at once, without showing a layout.
 */
package com.elvevik.fenvolin.activity;

import android.app.Activity;
import android.os.Bundle;

import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

public class WebJumpActivity extends Activity {

    private static final Logger logger = LoggerFactory.getLogger(WebJumpActivity.class.getSimpleName());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            String data = getIntent().getDataString();
            ShopNavigator.open(this, data, "", "");
            logger.log("receiver web jump，data：" + data);
        }
        // Finishes whether or not an intent was present, so this activity never stays open.
        finish();
    }
}
