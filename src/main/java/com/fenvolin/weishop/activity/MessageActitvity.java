/*
 * Hosts a WeiShopMessageFragment in the fragment container under a title bar. Its help button is
 * shown only when the cached "kd_wd_h5" JSON has a "help" object with isActive true and a
 * non-empty url, and a tap then opens that url in WebViewActivity.
 */
package com.fenvolin.weishop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.elvevik.fenvolin.activity.WebViewActivity;
import com.elvevik.fenvolin.util.CacheUtil;
import com.fenvolin.weishop.fragment.WeiShopMessageFragment;

import org.json.JSONObject;

public class MessageActitvity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.message_activity);
		this.findViewById(R.id.titlebar_back).setOnClickListener(backListener);

		try {
			// The help button starts hidden, so any exception while reading the cached JSON, such
			// as a missing "help" object, is caught and leaves it hidden.
			View helpView = findViewById(R.id.titlebar_help);
			helpView.setVisibility(View.GONE);
			JSONObject json = CacheUtil.getJson(this, "kd_wd_h5");
			if (json != null) {
				JSONObject object = json.optJSONObject("help");
				boolean isActive = object.optBoolean("isActive");
				String url = object.optString("url");
				if (isActive && !TextUtils.isEmpty(url)) {
					helpView.setVisibility(View.VISIBLE);
					helpView.setOnClickListener(this);
					// The URL travels as the view's tag and is read back in onClick.
					helpView.setTag(url);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The fragment is placed after the try block, so it appears even when reading the help
		// config fails.
		WeiShopMessageFragment f = new WeiShopMessageFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, f).commit();

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.titlebar_help) {
			openHelpUrl(v.getTag().toString());
		}
	}

	private void openHelpUrl(String url) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", url);
		startActivity(intent);
	}
}
