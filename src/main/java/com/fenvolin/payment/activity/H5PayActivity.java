/*
 * Hosts an H5PayFragment that shows a payment web page, puts the page's title into the activity's
 * title view and guards leaving with a confirmation dialog. The back button, the close button and
 * the hardware back key all lead to showExitConfirmDialog, but both back paths first let the
 * fragment step back within its page. The dialog's confirm button finishes the activity, and its
 * cancel button just dismisses the dialog.
 */
package com.fenvolin.payment.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.fenvolin.payment.R;
import com.fenvolin.payment.dialog.WarnDialog;
import com.fenvolin.payment.fragment.H5PayFragment;
import com.qualator.hack.Hack;

public class H5PayActivity extends BaseActivity implements H5PayFragment.TitleListener {

	/**
	 * Set by addH5Fragment and read by the back handlers, which check it for null and isAdded
	 * before asking it to go back.
	 */
	H5PayFragment h5Fragment;

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_activity_pay_h5);

		findViewById(R.id.pay_btn_back).setOnClickListener(new WebViewSetup(this));
		findViewById(R.id.pay_btn_close).setOnClickListener(new WebViewSwitcher(this));
		addH5Fragment();
	}

	final void showExitConfirmDialog() {
		WarnDialog dialog = WarnDialog.create(this);
		dialog.setRightButton(R.string.pay_ensure,
                new WebViewFactory(this));
		dialog.setLeftButton(R.string.pay_cancel, new WebViewSettingsProvider(this,dialog));
		dialog.setTitle(R.string.pay_ensure_exit);
		dialog.show();
	}

	private void addH5Fragment() {
		// Reuses a fragment the manager already holds under the tag "h5", so a recreated activity
		// does not build the page twice; a new fragment gets the launching intent's extras as its
		// arguments.
		h5Fragment = (H5PayFragment) getSupportFragmentManager().findFragmentByTag("h5");
		if (h5Fragment == null) {
			h5Fragment = new H5PayFragment();
			h5Fragment.setArguments(getIntent().getExtras());
		}

		getSupportFragmentManager().beginTransaction().replace(R.id.h5_fragment_container, h5Fragment, "h5").commit();
	}

	@Override
	public void onTitleReceived(String title) {
		// Called by the fragment through TitleListener when the page reports its title.
		setTitleText(R.id.title, title);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (h5Fragment != null && h5Fragment.isAdded()) {
				// True means the fragment stepped back within its page, so the key is consumed and
				// no dialog appears.
				if (h5Fragment.goBackIfPossible()) {
					return true;
				}
			}
			showExitConfirmDialog();
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Back: steps back within the page, else asks to leave. */
	static class WebViewSetup implements View.OnClickListener {
		private final H5PayActivity activity;

		WebViewSetup(H5PayActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Short-circuiting means goBackIfPossible runs only on a non-null, attached fragment;
			// any failed check shows the exit dialog instead.
			if (activity.h5Fragment == null || !activity.h5Fragment.isAdded() || !activity.h5Fragment.goBackIfPossible()) {
				activity.showExitConfirmDialog();
			}
		}
	}

	/** Close: asks to leave. */
	static class WebViewSwitcher implements View.OnClickListener {
		private final H5PayActivity activity;

		WebViewSwitcher(H5PayActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.showExitConfirmDialog();
		}
	}

	/** Leave confirmed. */
	static class WebViewFactory implements View.OnClickListener {
		private final H5PayActivity activity;

		WebViewFactory(H5PayActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}

	/** Leave cancelled. */
	static class WebViewSettingsProvider implements View.OnClickListener {
		private final WarnDialog dialog;

		/**
		 * The activity argument is not stored, because dismissing needs only the dialog.
		 */
		WebViewSettingsProvider(H5PayActivity activity, WarnDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}
}
