package com.fenvolin.weishop.activity;

import android.os.Bundle;
import android.view.View;

import com.elvevik.fenvolin.R;

/**
 * Sets up the user's micro-shop: the shop is created or bound in the seller app, which this page
 * opens (or offers to download). "jump_to_import_taobao" asks for the Taobao import afterwards.
 */
public class BindActivity extends OpenQualatorActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weishop_bind);
        findViewById(R.id.btn_back).setOnClickListener(backClickListener);
        findViewById(R.id.open_qualator_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        openQualator();
    }

    @Override
    protected String getPageName() {
        return "WD_BIND";
    }
}
