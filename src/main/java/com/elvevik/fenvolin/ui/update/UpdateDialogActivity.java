/*
 * Shows an update prompt built from the UpdateResponse passed in the launching intent, and picks a
 * forced layout or a regular one by updateType. On the forced path, the update manager downloads
 * the APK, UpdateProgressBar shows the progress, and the APK is installed when the download ends.
 * On the regular path, the update is handed to the manager and the dialog closes at once. Each
 * exit route checks for updateType 2: for a forced update, back, close and cancel call the app
 * initializer's attachContext instead of finishing.
 */
package com.elvevik.fenvolin.ui.update;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity;
import com.jalnelix.wdupdate.lib.UpdateResponse;
import com.jalnelix.wdupdate.lib.ProgressListener;
import com.jalnelix.wdupdate.lib.UpdateUtil;

/**
 * 自定义升级弹框页面
 */
public class UpdateDialogActivity extends IDLBaseActivity {

    @BindView(R.id.progressbar)
    UpdateProgressBar progressBar;

    @BindView(R.id.forceupdate_ll)
    View forceUpdateView;

    @BindView(R.id.commonupdate_ll)
    View commonUpdateView;

    @BindView(R.id.force_update)
    View btnForceUpdate;

    @BindView(R.id.description)
    TextView tvDescription;

    @BindView(R.id.icon_close)
    View iconClose;

    /**
     * Set once in onCreate from the "updateInfo" extra. The click handlers read it without a null
     * check, which holds because views are bound only when it is non-null.
     */
    UpdateResponse updateResponse;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idl_activity_update_dialog);
        // getExtras() is used directly, so the activity must be launched with an extras bundle. If
        // that bundle lacks "updateInfo", the value is null and the branch below runs.
        updateResponse = (UpdateResponse) getIntent().getExtras().getSerializable("updateInfo");
        if (updateResponse == null) {
            // Closes at once with no exit animation. Views are never bound on this path, so no
            // click handler can fire.
            finish();
            overridePendingTransition(0, 0);
        } else {
            ButterKnife.bind(this);
            tvDescription.setText(updateResponse.description);
            // 2: forced update
            if (updateResponse.updateType == 2) {
                forceUpdateView.setVisibility(View.VISIBLE);
                // The close icon is hidden, so the forced layout offers no dismiss control.
                iconClose.setVisibility(View.GONE);
            } else {
                commonUpdateView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (updateResponse == null) {
            super.onBackPressed();
        } else if (updateResponse.updateType == 2) {
            // For a forced update, back does not close the activity. It hands this activity to
            // attachContext, the same route cancelUpdate takes.
            IDLApplication.getInstance().getAppComponent().getAppInitializer().attachContext(this);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.force_update)
    public void onForceUpdate() {
        // The button is swapped for the progress bar so the download cannot be started twice while
        // it runs. onFinished swaps them back.
        btnForceUpdate.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // An APK that was already downloaded shows 100% at once; otherwise the bar restarts at 0%.
        if (UpdateUtil.isApkDownloaded(this, updateResponse.apkUrl)) {
            progressBar.setProgress(100);
        } else {
            progressBar.setProgress(0);
        }
        // The true flag and the listener set this call apart from onCommonUpdate, which passes
        // false and null.
        IDLApplication.getInstance().getBusinessComponent().getUpdateManager().installUpdate(this, updateResponse, true, new ProgressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(final int progress) {
                // runOnUiThread moves the view change onto the main thread, so the listener may be
                // called from any thread. The isFinishing check skips views of an activity that is
                // closing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            progressBar.setProgress(progress);
                        }
                    }
                });
            }

            @Override
            public void onFinished(final int result, final String absolutePath) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            progressBar.setVisibility(View.GONE);
                            // Bringing the button back lets the user start again, for example
                            // after a failed download.
                            btnForceUpdate.setVisibility(View.VISIBLE);
                            // 500: download failed
                            if (result != 500) {
                                // absolutePath is used only when result is not 500.
                                UpdateUtil.installApk(UpdateDialogActivity.this, absolutePath);
                            }
                        }
                    }
                });
            }
        });

    }

    @OnClick(R.id.commonupdate_update)
    public void onCommonUpdate() {
        // The activity finishes right after the hand-off, so no progress is shown for a regular
        // update.
        IDLApplication.getInstance().getBusinessComponent().getUpdateManager().installUpdate(this, updateResponse, false, null);
        finish();
        overridePendingTransition(0, 0);
    }

    @OnClick(R.id.commonupdate_cancel)
    public void onCommonCancel() {
        cancelUpdate();
    }

    @OnClick(R.id.icon_close)
    public void onIconCancel() {
        cancelUpdate();
    }

    private void cancelUpdate(){
        // Shared by both cancel controls. A forced update takes the same attachContext route as
        // onBackPressed.
        if (updateResponse.updateType == 2) {
            IDLApplication.getInstance().getAppComponent().getAppInitializer().attachContext(this);
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }
}
