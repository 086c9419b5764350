/*
 * Shows a FeedDetailFragment2 as the screen's single fragment, built in handleIntent from the
 * intent, and sets the title once the base onCreate has run.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elvevik.fenvolin.fragment.FeedDetailFragment2;

public class FeedDetailActivity2 extends SingleFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("晒图详情");
    }

    @Override
    protected Fragment handleIntent(Intent intent) {
        FeedDetailFragment2 fragment = new FeedDetailFragment2();
        // The intent's extras bundle is passed to the fragment's arguments unchanged.
        Bundle args = intent.getExtras();
        fragment.setArguments(args);

        return fragment;
    }


}
