/*
 * Hosts FeedMessageListFragment under the title 我的晒图消息, without reading the launching intent or
 * passing arguments to the fragment.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elvevik.fenvolin.fragment.FeedMessageListFragment;

public class FeedMessageListActivity extends SingleFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("我的晒图消息");
    }

    @Override
    protected Fragment handleIntent(Intent intent) {
        return new FeedMessageListFragment();
    }
}
