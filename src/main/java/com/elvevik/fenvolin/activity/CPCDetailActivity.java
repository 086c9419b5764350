/*
 * Shows a detail screen for one theme. onCreate inflates the layout, wires the back button and
 * reads the "themeCode" route parameter. Only on a fresh start does it add a CPCDetailFragment
 * carrying that code. The title comes from a string resource and passes through setTitleText,
 * which ignores empty text.
 */
package com.elvevik.fenvolin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.fragment.CPCDetailFragment;
import com.elvevik.fenvolin.route.ActivityArguments;

import java.util.Map;

public class CPCDetailActivity extends BaseActivity {
	private TextView titleView;
	/**
	 * Stays null when there are no route arguments or no "themeCode" key; the fragment then
	 * receives a null code.
	 */
	private String themeCode; // 主题编号

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cpc_detail);

		this.titleView = (TextView) findViewById(R.id.tv_title);
		findViewById(R.id.btn_left).setOnClickListener(backClickListener);

		// 读取themeCode
		readThemeCode();
		setTitleText(getString(2131230958));
		// After a restore the fragment manager brings back the existing fragment itself, so adding
		// another here would stack two copies in main_content_frame.
		if (savedInstanceState == null) {
			showFragment(themeCode);
		}
	}

	private void readThemeCode() {
		ActivityArguments arg = getRouteArguments();
		if (null != arg) {
			Map<String, String> map = arg.getParams();
			if (null != map && map.containsKey("themeCode")) {
				themeCode = map.get("themeCode");
			}
		}
	}

	public void setTitleText(String title) {
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
	}

	/**
	 * Each call adds one more fragment under the same "fragment" tag rather than replacing the
	 * current one.
	 */
	public void showFragment(String themeCode) {
		Bundle bundle = new Bundle(1);
		bundle.putString("themeCode", themeCode);
		Fragment fragment = new CPCDetailFragment();
		fragment.setArguments(bundle);

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.add(R.id.main_content_frame, fragment, "fragment");
		fragmentTransaction.commit();
	}
}
