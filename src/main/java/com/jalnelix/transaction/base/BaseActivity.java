package com.jalnelix.transaction.base;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalnelix.transaction.util.AppUtil;
import com.jalnelix.transaction.util.nav.NavParams;

/**
 * Base of the cart, order and address screens: hands the module its context, shows the page
 * title and reads the arguments of the url the screen was opened with.
 */
public class BaseActivity extends AppCompatActivity {
    private String pageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.init(getApplicationContext());
    }

    public void setPageTitle(String title) {
        setTitle(title);
    }

    /** The page's name in the statistics. */
    public void setPageName(String name) {
        pageName = name;
    }

    /** The query arguments of the url that opened this screen, null when it was opened without one. */
    public NavParams getNavParams() {
        Uri data = getIntent() != null ? getIntent().getData() : null;
        return data == null ? null : new NavParams(data);
    }
}
