/*
 * Asks the user whether to install an update, using the version info from NetworkUtils for the
 * message text. Confirming records "upgrade_yes" and starts the update. Cancelling records
 * "upgrade_no". Both then close without animation. When the info's type is 2, the cancel button is
 * hidden and Back exits the whole app instead of closing the dialog.
 */
package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.util.AppUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.stats.EventTracker;
import com.elvevik.fenvolin.util.NetworkUtils;
import com.fenvolin.lib.update.VersionInfo;

public class UpdateDialogActivity extends BaseActivity implements View.OnClickListener{
	private TextView confirmButton;
	private TextView cancelButton;
	private VersionInfo updateInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_dialog);
		confirmButton = (TextView)findViewById(R.id.btn_confirm);
		cancelButton = (TextView)findViewById(R.id.btn_cancel);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		updateInfo = NetworkUtils.getUpdateInfo(this);
		if(updateInfo != null) {
			TextView contentText = (TextView)findViewById(R.id.text_content);
			contentText.setText(updateInfo.title);
			if(updateInfo.type == 2) {
				cancelButton.setVisibility(View.GONE);
			} else {
				cancelButton.setOnClickListener(this);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The null check comes first, so Back behaves normally when no update info was found.
		if(updateInfo != null && updateInfo.type == 2) {
			AppUtil.exitApp();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_confirm:
				EventTracker.trackEvent(getApplicationContext(), "upgrade_yes");
				NetworkUtils.startUpdate(this, NetworkUtils.getUpdateInfo(this));
				finish();
                // Zero animations, so the dialog disappears with no transition.
                overridePendingTransition(0, 0);
                break;
			case R.id.btn_cancel:
				EventTracker.trackEvent(getApplicationContext(), "upgrade_no");
				finish();
                overridePendingTransition(0, 0);
                break;
		}
	}
}
