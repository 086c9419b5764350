/*
 * Shows a goods list filtered by keyword or tag. Route parameters fill keyword, tagId, tagGroupId
 * and tagTitle. The title is the first non-empty value of keyword and tagTitle, with "全部商品" as the
 * fallback. On a fresh start a HaowuDetailFragment receives keyword, tagId and tagGroupId.
 */
package com.elvevik.fenvolin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.fragment.HaowuDetailFragment;
import com.elvevik.fenvolin.route.ActivityArguments;

import java.util.Map;

public class HaowuDetailActivity extends BaseActivity {
	private TextView titleView;
	private String keyword;
	private String tagId;
	private String tagGroupId;
	private String tagTitle;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_haowu_detail);
		titleView = (TextView) findViewById(R.id.tv_shop_title);
		findViewById(R.id.btn_left).setOnClickListener(backClickListener);

		// 参数读取
		readParams();
		// Example: with keyword "" and tagTitle "x" the title is "x"; with both empty, the
		// fallback text is shown.
		if (!TextUtils.isEmpty(keyword)) {
			titleView.setText(keyword);
		} else if (!TextUtils.isEmpty(tagTitle)) {
			titleView.setText(tagTitle);
		} else {
			titleView.setText("全部商品");
		}

		// After a restore the fragment manager already holds the earlier fragment, so adding here
		// would duplicate it.
		if (savedInstanceState == null) {
			showDetailFragment();
		}
	}

	private void readParams() {
		ActivityArguments arg = getRouteArguments();
		if (null != arg) {
			Map<String, String> map = arg.getParams();
			if (null != map) {
				if (map.containsKey("keyword")) {
					keyword = map.get("keyword");
				}
				// "q" is read after "keyword", so when both are present "q" wins.
				if (map.containsKey("q")) {
					keyword = map.get("q");
				}
				if (map.containsKey("tagId")) {
					tagId = map.get("tagId");
				}
				if (map.containsKey("tagGroupId")) {
					tagGroupId = map.get("tagGroupId");
				}
				if (map.containsKey("tagTitle")) {
					tagTitle = map.get("tagTitle");
				}
			}
		}
	}

	public void showDetailFragment() {
		// The capacity of 1 is only an initial size; the Bundle grows to hold the three entries.
		// tagTitle is not passed on and is used only for the title.
		Bundle bundle = new Bundle(1);
		bundle.putString("keyword", keyword);
		bundle.putString("tagId", tagId);
		bundle.putString("tagGroupId", tagGroupId);
		Fragment fragment = new HaowuDetailFragment();
		fragment.setArguments(bundle);

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.add(R.id.main_content_frame, fragment, "fragment");
		fragmentTransaction.commit();
	}
}
