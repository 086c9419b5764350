/*
 * Base for the payment screens. It sets up the image loader once and offers shared helpers for a
 * loading dialog, title text, a back button that closes the screen, and warning dialogs. The
 * loading dialog is created lazily and reused, and can be tied to a TaskHandle so that cancelling
 * the dialog cancels the request. The back key is offered to attached BaseFragments first, and any
 * one of them can block it. Each dialog helper does nothing once the activity is finishing.
 */
package com.fenvolin.payment.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.R;
import com.fenvolin.payment.dialog.LoadingDialog;
import com.fenvolin.payment.dialog.WarnDialog;
import com.fenvolin.payment.fragment.BaseFragment;
import com.fenvolin.payment.log.LoggerFactory;
import com.fenvolin.payment.net.TaskHandle;
import com.qualator.lib.imagehunter.ImageHunter;
import com.qualator.lib.imagehunter.glidehunter.GlideHunterFactory;

import java.util.List;

/**
 * 基础界面.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * One loading dialog per activity, created on first show and reused by every later show and
     * hide.
     */
    protected LoadingDialog progressDialog;

    // Never runs; only keeps a reference to Predicate in this class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * With a null handle the dialog is shown as non-cancelable, so the user cannot dismiss it.
     */
    public void showLoading() {
        showRequestLoading((TaskHandle) null);
    }

    public void showRequestLoading(TaskHandle requestEntity) {
        showRequestLoading(requestEntity, null);
    }

    /**
     * With a handle, the user may cancel the dialog, which cancels the request and then notifies
     * callback if one is given. With no handle the dialog is made non-cancelable and any listener
     * left from an earlier call is removed, since the dialog object is shared.
     */
    public void showRequestLoading(final TaskHandle requestEntity, final Callback callback) {
        if (!isFinishing()) {
            if (progressDialog == null) {
                progressDialog = LoadingDialog.initWindow(BaseActivity.this);
            }
            if (requestEntity != null) {
                progressDialog.setCancelable(true);
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override public void onCancel(DialogInterface dialog) {
                        LoggerFactory.getDefaultLogger().debug((Object) "BaseActivity: onCancel");
                        requestEntity.cancel();
                        if (callback != null) {
                            callback.onCancelled();
                        }
                    }
                });
            } else {
                progressDialog.setCancelable(false);
                progressDialog.setOnCancelListener(null);
            }
            progressDialog.show();
        }
    }

    public void hideLoading() {
        // Clearing the listener first releases the handle and callback that the shared dialog
        // still holds from the last show.
        if (!isFinishing() && progressDialog != null) {
            progressDialog.setOnCancelListener(null);
            progressDialog.dismiss();
        }
    }

    public interface Callback {
        // Only keeps a reference to Predicate in this interface.
        boolean begin$ = begin$();

        static boolean begin$() {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
            return true;
        }

        void onCancelled();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The image loader is set up only if nothing else has already initialized it, so opening
        // many screens does not repeat the setup.
        super.onCreate(savedInstanceState);
        if (!ImageHunter.isInitialized()) {
            ImageHunter.init(new GlideHunterFactory());
        }
    }

    /**
     * Does nothing if the layout has no view with that id.
     */
    protected void bindBackButton(int viewId) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    protected void setTitleText(int titleTextView, String title) {
        // A missing view, or one that is not a TextView, is caught and logged, which leaves the
        // title unchanged instead of crashing.
        try {
            TextView textView = (TextView) findViewById(titleTextView);
            textView.setText(title);
        } catch (Exception e) {
            LoggerFactory.getDefaultLogger().error("设置标题失败");
            e.printStackTrace();
        }
    }

    /**
     * Same as setTitleText but takes a string resource id.
     */
    protected void setTitleResText(int titleTextView, int title) {
        try {
            TextView textView = (TextView) findViewById(titleTextView);
            textView.setText(title);
        } catch (Exception e) {
            LoggerFactory.getDefaultLogger().error("设置标题失败");
            e.printStackTrace();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Back is swallowed when any attached BaseFragment reports interception enabled. Results
        // are ORed, so one true is enough: for fragments reporting false and true, consume becomes
        // true and the method returns true without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean consume = false;
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof BaseFragment) {
                        BaseFragment baseFragment = (BaseFragment) fragment;
                        consume |= baseFragment.isInterceptEnabled();
                    }
                }
            }
            handled = consume ? true : super.onKeyDown(keyCode, event);
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    public void showConfirmDialog(String msg, int eventPath, View.OnClickListener okListener) {
        if (!isFinishing()) {
            WarnDialog dialog = WarnDialog.create(this);
            dialog.setTitleText(msg);
            // Not cancelable, so only the button closes it; an eventPath of zero or below leaves
            // the dialog's default.
            dialog.setCancelable(false);
            dialog.setRightButton(R.string.pay_ensure, okListener);
            if (eventPath > 0) {
                dialog.setEventPath(eventPath);
            }
            dialog.show();
        }
    }

    /**
     * Like showConfirmDialog but with two caller-chosen buttons and no event path.
     */
    public void showDialog(String msg, int leftBtnResId, View.OnClickListener cancelListener, int rightBtnResId, View.OnClickListener okListener) {
        if (!isFinishing()) {
            WarnDialog dialog = WarnDialog.create(this);
            dialog.setTitleText(msg);
            dialog.setCancelable(false);
            dialog.setRightButton(rightBtnResId, okListener);
            dialog.setLeftButton(leftBtnResId, cancelListener);
            dialog.show();
        }
    }

    /**
     * Preset labels: cancel on the left, continue on the right.
     */
    public void showCancelContinueDialog(String msg, View.OnClickListener cancelListener, View.OnClickListener continueListener) {
        showDialog(msg, R.string.pay_cancel, cancelListener, R.string.pay_continue, continueListener);
    }
}
