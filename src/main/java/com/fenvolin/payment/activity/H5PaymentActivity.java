/*
 * Hosts an H5PayFragment and routes back navigation through it. The toolbar back button and the
 * hardware back key first ask the fragment to go back. A confirmation dialog appears only when the
 * fragment is missing, detached or returns false. Confirming finishes the activity unless the
 * fragment's finishIfProcessing returns true. The fragment reports page titles through
 * TitleListener, and they are shown in the title view.
 */
package com.fenvolin.payment.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.R;
import com.fenvolin.payment.dialog.WarnDialog;
import com.fenvolin.payment.fragment.H5PayFragment;

public class H5PaymentActivity extends BaseActivity implements H5PayFragment.TitleListener {
    private H5PayFragment h5Fragment;

    // Never runs; only keeps a reference to Predicate in this class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_pay_h5);
        findViewById(R.id.pay_btn_back).setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                // The null and isAdded checks short-circuit, so goBackIfPossible is only called on
                // an attached fragment.
                if (h5Fragment == null || !h5Fragment.isAdded() || !h5Fragment.goBackIfPossible()) {
                    showCloseDialog();
                }
            }
        });
        findViewById(R.id.pay_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showCloseDialog();
            }
        });
        showH5Fragment();
    }

    private void showCloseDialog() {
        final WarnDialog closeDialog = WarnDialog.create(this);
        closeDialog.setRightButton(R.string.pay_ensure, new View.OnClickListener() {

            @Override public void onClick(View v) {
                // This listener never dismisses the dialog. When finishIfProcessing returns true,
                // the activity stays open and leaves closing to the fragment.
                if (h5Fragment == null || !h5Fragment.isAdded() || !h5Fragment.finishIfProcessing()) {
                    finish();
                }
            }
        });
        closeDialog.setLeftButton(R.string.pay_cancel, new View.OnClickListener() {

            @Override public void onClick(View v) {
                closeDialog.dismiss();
            }
        });
        closeDialog.setTitle(R.string.pay_ensure_exit);
        closeDialog.show();
    }

    private void showH5Fragment() {
        // After recreation, the fragment restored under tag "h5" is reused. Intent extras are set
        // as arguments only on a newly created instance.
        h5Fragment = (H5PayFragment) getSupportFragmentManager().findFragmentByTag("h5");
        if (h5Fragment == null) {
            h5Fragment = new H5PayFragment();
            h5Fragment.setArguments(getIntent().getExtras());
        }
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.h5_fragment_container, h5Fragment, "h5").commit();
    }

    @Override public void onTitleReceived(String title) {
        setTitleText(R.id.title, title);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (h5Fragment == null || !h5Fragment.isAdded() || !h5Fragment.goBackIfPossible()) {
                showCloseDialog();
            } else {
                // The key is consumed when the fragment handled the back step, so super never sees
                // it.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
