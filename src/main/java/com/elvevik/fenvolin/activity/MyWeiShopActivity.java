/*
 * Hosts a MyWeiShopFragment in the layout's content container under the tag "fragment". The
 * replace runs on every onCreate, so a recreated activity gets a new fragment in place of any
 * restored one.
 */
package com.elvevik.fenvolin.activity;

import android.os.Bundle;

import com.elvevik.fenvolin.R;
import com.fenvolin.weishop.fragment.MyWeiShopFragment;

/**
 * 我的微店
 *
 */
public class MyWeiShopActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_weishop_activity);
        MyWeiShopFragment fragment = new MyWeiShopFragment();
        
        //Display it
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment,"fragment")
        .commit();
    }
}
