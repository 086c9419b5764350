/*
 * Hosts a HistoryThemeListFragment for one theme. The "themeCode" route parameter goes into the
 * fragment's arguments, and the fragment is added to main_content_frame only on a fresh start.
 */
package com.elvevik.fenvolin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.fragment.HistoryThemeListFragment;
import com.elvevik.fenvolin.route.ActivityArguments;

import java.util.Map;

public class HistoryThemeListActivity extends BaseActivity {
	private String themeCode;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_theme_list);

		readParams();
		// The fragment is built on every create, but after a restore it is never added, because
		// the restored fragment already sits in the container.
		Fragment nextFragment = new HistoryThemeListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("themeCode",themeCode);
		nextFragment.setArguments(bundle);
		if (savedInstanceState == null) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.main_content_frame, nextFragment, "fragment");
			fragmentTransaction.commit();
		}
	}

	private void readParams() {
		ActivityArguments arg = getRouteArguments();
		if (null != arg) {
			Map<String, String> map = arg.getParams();
			if (null != map && map.containsKey("themeCode")) {
				// Stays null when the key is absent, and is then passed on as a null string.
				themeCode = map.get("themeCode");
			}
		}
	}
}
