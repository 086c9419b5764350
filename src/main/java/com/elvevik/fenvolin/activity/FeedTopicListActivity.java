/*
 * Hosts FeedTopicListFragment under the title 晒话题; the fragment is created without arguments.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elvevik.fenvolin.fragment.FeedTopicListFragment;

public class FeedTopicListActivity extends SingleFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("晒话题");
    }

    @Override
    protected Fragment handleIntent(Intent intent) {
        return new FeedTopicListFragment();
    }
}
