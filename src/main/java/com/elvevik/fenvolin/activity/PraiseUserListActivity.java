/*
 * Shows the users who praised a feed item. handleIntent passes every extra of the launching intent
 * to a FeedPraiseUserListFragment as its arguments, and onCreate sets the title once the base
 * class has set up the screen.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elvevik.fenvolin.fragment.FeedPraiseUserListFragment;

/**
 * 显示点赞人列表的Activity
 *
 *
 */
public class PraiseUserListActivity extends SingleFragmentActivity {
	
	@Override
	protected Fragment handleIntent(Intent intent) {
	    Bundle args = new Bundle(intent.getExtras());//直接把extras传给Fragment即可。
		Fragment fragment = new FeedPraiseUserListFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("赞过的人");
	}
}
