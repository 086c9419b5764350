/*
 * Hosts a ShopProductTabFragmentByCategory built from the launching intent's extras and titles the
 * screen with the "category_name" extra. handleTouchEvent passes touches that fall inside a given
 * view to the fragment when it is a PagerTabFragment, and otherwise returns false.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.elvevik.fenvolin.fragment.PagerTabFragment;
import com.elvevik.fenvolin.fragment.ShopProductTabFragmentByCategory;
import com.elvevik.fenvolin.util.TouchUtil;

public class ShopProductByCategoryActivity extends SingleFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String name = intent.getStringExtra("category_name");
		setTitleText(name);
	}

	@Override
	protected Fragment handleIntent(Intent intent) {
		// The extras must be present, because each key is read from them without a check; a
		// missing "shop_type" is copied as 0 and missing strings as null.
		Bundle args = intent.getExtras();
		
		Fragment fragment = new ShopProductTabFragmentByCategory();
		Bundle arguments =new Bundle();
		arguments.putInt("shop_type", args.getInt("shop_type"));
		arguments.putString("shopID", args.getString("shopID"));
		arguments.putString("refer",args.getString("refer"));
		arguments.putString("category", args.getString("category"));
		fragment.setArguments(arguments);
		
		return fragment;
	}
	
	@Override
	public String getPageName() {
		return super.getPageName();
	}

	public boolean handleTouchEvent(final MotionEvent ev) {
		//判断当前显示的fragment，是否需要将事件传递下去
		Fragment f = getSupportFragmentManager().findFragmentByTag("fragment");
		final float x = ev.getX();
		final float y = ev.getY();
		// Touches inside the container go to the pager fragment, whose result is final. Others are
		// not claimed (this build's BaseActivity has no swipe-back).
		if(f instanceof PagerTabFragment && TouchUtil.isInView(findViewById(2131558562), x, y))  {
			return ((PagerTabFragment)f).handleTouch(x, y);
		}
		return false;
	}
}
