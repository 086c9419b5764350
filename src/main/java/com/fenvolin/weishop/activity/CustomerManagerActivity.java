/*
 * A shell activity: it sets its layout, wires the back button to backClickListener and puts a new
 * CustomerManagerFragment into frag_container, where the customer list is shown.
 */
package com.fenvolin.weishop.activity;

import android.os.Bundle;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.fenvolin.weishop.fragment.CustomerManagerFragment;

/** 客户管理: hosts the shop's customer list (CustomerManagerFragment). */
public class CustomerManagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_manager);
        findViewById(R.id.btn_back).setOnClickListener(backClickListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, new CustomerManagerFragment()).commit();
    }
}
