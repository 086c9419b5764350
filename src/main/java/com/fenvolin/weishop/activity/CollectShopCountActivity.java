/*
 * A shell activity: it sets its layout, wires the back button to backClickListener and puts a new
 * CollectShopCountFragment into frag_container, where the list is actually shown.
 */
package com.fenvolin.weishop.activity;

import android.os.Bundle;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.fenvolin.weishop.fragment.CollectShopCountFragment;

/** 店铺收藏: hosts the list of users who follow the shop (CollectShopCountFragment). */
public class CollectShopCountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_shop_count);
        findViewById(R.id.btn_back).setOnClickListener(backClickListener);
        // replace puts this fragment in place of anything already in frag_container.
        getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, new CollectShopCountFragment()).commit();
    }
}
