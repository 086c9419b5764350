/*
 * Shows FeedPicDetailFragment under the title 图片详情, giving it a new Bundle copied from the
 * launching intent's extras as its arguments.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elvevik.fenvolin.fragment.FeedPicDetailFragment;

public class FeedPicDetailActivity extends SingleFragmentActivity {
    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setTitleText("图片详情");
    }

    @Override
    protected Fragment handleIntent(Intent intent) {
        FeedPicDetailFragment fragment = new FeedPicDetailFragment();
        fragment.setArguments(new Bundle(intent.getExtras()));
        return fragment;
    }
}
