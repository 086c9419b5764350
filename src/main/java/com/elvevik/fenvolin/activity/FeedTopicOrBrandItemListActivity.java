/*
 * Picks a list fragment from the launching intent and passes its extras on. handleIntent maps
 * "type" 3 to the topic item list and 2 to the brand item list. Any other value, including a
 * missing extra (-1), gets a plain BaseFragment. The "tag" extra becomes the screen title.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elvevik.fenvolin.fragment.BaseFragment;
import com.elvevik.fenvolin.fragment.FeedBrandItemListFragment;
import com.elvevik.fenvolin.fragment.FeedTopicItemListFragment;
import com.elvevik.fenvolin.model.FeedDetail;

public class FeedTopicOrBrandItemListActivity extends SingleFragmentActivity
{
	public static FeedDetail pendingDetail;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected Fragment handleIntent(Intent intent) 
	{
		BaseFragment fragment = null;
		int type = intent.getIntExtra("type", -1);
		if(type == 3)
		{
			fragment = new FeedTopicItemListFragment();
		}
		else if(type == 2)
		{
			fragment = new FeedBrandItemListFragment();
		}
		else
		{
			fragment = new BaseFragment();
		}
		
		String name = intent.getStringExtra("tag");
		setTitleText(name);
		
		Bundle args = new Bundle();
		// Missing extras arrive as -1 for "selected" and null for "tag"; both are handed to the
		// fragment unchanged.
		args.putInt("selected", intent.getIntExtra("selected", -1));
		args.putInt("type", type);
		args.putString("tag", name);
		fragment.setArguments(args);
		
		fragment.setPageInfo(getPageInfo());
		
		return fragment;
	}

}
