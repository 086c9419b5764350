/*
 * Shows FeedJoinUserListFragment under the title 参加的人, for the id and type taken from the
 * launching intent.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elvevik.fenvolin.fragment.FeedJoinUserListFragment;

public class FeedJoinUserListActivity extends SingleFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("参加的人");
    }

    @Override
    protected Fragment handleIntent(Intent intent) {
        Fragment fragment;
        // A missing "type" extra is passed on as -1, and a missing "id" is passed on as null.
        int type = intent.getIntExtra("type", -1);
        fragment = new FeedJoinUserListFragment();

        Bundle args = new Bundle();
        args.putString("id", intent.getStringExtra("id"));
        args.putInt("type", type);
        fragment.setArguments(args);

        return fragment;
    }
}
