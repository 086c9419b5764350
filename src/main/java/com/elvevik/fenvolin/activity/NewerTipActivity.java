/*
 * First-run guide: three inflated pages in a ViewPager with a page indicator, drawn in immersive
 * mode. Only the start button on the last page leaves the guide. It opens MainActivity, stores
 * false under "should_show_newtip" and finishes.
 */
package com.elvevik.fenvolin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.util.ImmersiveUtil;
import com.elvevik.fenvolin.util.PrefUtil;

public class NewerTipActivity extends Activity implements OnClickListener {
	private ViewPager vp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题栏,注意必须在setContentView之前使用
	

		setContentView(R.layout.newer_tip_activity);
		vp = (ViewPager)findViewById(R.id.vp_guide);
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		ViewGroup[] guideList = { 
		        (ViewGroup)layoutInflater.inflate(R.layout.newer_tip_one_layout, null),
		        (ViewGroup)layoutInflater.inflate(R.layout.newer_tip_two_layout, null),
		        (ViewGroup)layoutInflater.inflate(R.layout.newer_tip_three_layout, null) };
		
		guideList[2].findViewById(R.id.btn_guide_start).setOnClickListener(this);
		
		GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(NewerTipActivity.this, guideList); 
		vp.setAdapter(pagerAdapter);   
		
        PageIndicator mIndicator = new PageIndicator(NewerTipActivity.this, this, pagerAdapter);
         // With three pages the count is always above one, so any views already in the top
         // container are removed before the indicator is added. The indicator then follows page
         // changes through the listener.
         if (pagerAdapter != null && pagerAdapter.getCount() > 1) {
            ((ViewGroup) findViewById(R.id.top_page_view)).removeAllViews();
        }
   		((ViewGroup) findViewById(R.id.top_page_view)).addView(mIndicator);
   		vp.addOnPageChangeListener(mIndicator);
		
        ImmersiveUtil.setImmersive(getWindow().getDecorView());
	}
	

	/**
	 * Consumes every key, Back included, so the guide can only be left through the start button.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

        return true;
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(this,MainActivity.class));
		PrefUtil.putBoolean(this, "should_show_newtip", false);
		finish();
	}	
}
