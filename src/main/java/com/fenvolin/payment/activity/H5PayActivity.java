package com.fenvolin.payment.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.fenvolin.payment.R;
import com.fenvolin.payment.b.PayDialog;
import com.fenvolin.payment.fragment.H5PayFragment;
import com.fenvolin.payment.fragment.TitleListener;
import com.qualator.hack.Hack;

public class H5PayActivity extends BaseActivity implements TitleListener {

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
		PayDialog dialog = PayDialog.create(this);
		dialog.setPositiveButton(R.string.pay_ensure,
                new WebViewFactory(this));
		dialog.setNegativeButton(R.string.pay_cancel, new WebViewSettingsProvider(this,dialog));
		dialog.setTitle(R.string.pay_ensure_exit);
		dialog.show();
	}

	private void addH5Fragment() {
		// A restored fragment is reused. The field is kept so the back key can query its web view.
		h5Fragment = (H5PayFragment) getSupportFragmentManager().findFragmentByTag("h5");
		if (h5Fragment == null) {
			h5Fragment = new H5PayFragment();
		}

		getSupportFragmentManager().a().b(R.id.h5_fragment_container, h5Fragment, "h5").a();
	}

	@Override
	public void showTitle(String title) {
		setTitleText(R.id.title, title);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Web history goes back first. Only when the page cannot go back is the exit
			// confirmation shown.
			if (h5Fragment != null && h5Fragment.isWebViewAttached()) {
				if (h5Fragment.goBackInWebView()) {
					return true;
				}
			}
			showExitConfirmDialog();
		}
		// The key still reaches the superclass after the dialog is shown.
		return super.onKeyDown(keyCode, event);
	}

}
