/*
 * Shows the app title, icon and version text, with the back button handled by BackClickListener2.
 */
package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.util.AppUtil;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

public class VersionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_app_version);
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener2(this));

        ((ImageView)findViewById(R.id.iv_icon)).setImageResource(R.drawable.ic_app_icon);
        ((TextView)findViewById(R.id.tv_version)).setText(AppUtil.getAppVersion(this));
    }
}
