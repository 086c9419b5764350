/*
 * Hosts FeedLastRecommedFragment under the title 发现好友; the launching intent is not read, and the
 * fragment gets no arguments.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elvevik.fenvolin.fragment.FeedLastRecommedFragment;

public class FeedLastRecommendActivity extends SingleFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitleText("发现好友");
    }

    @Override
    protected Fragment handleIntent(Intent intent) {
        return new FeedLastRecommedFragment();
    }

}
