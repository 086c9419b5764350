/*
 * Shows the splash image, then opens the home screen or a link tied to a tap. initViews binds the
 * view, injects RouterService and sets a listener: a tap hands its action to openJumpUrl, a
 * timeout calls goToMain. Each onStart posts a LaunchTask after 2000 ms whose onReady shows the
 * splash.
 */
package com.elvevik.fenvolin.ui.splash;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.ui.common.route.Router;
import com.jalnelix.android.lib.splash.SplashImageView;
import com.jalnelix.optimize.launch.WDLaunchActivity;

import javax.inject.Inject;

public class SplashActivity extends WDLaunchActivity{

    @Inject RouterService routeManager;
    @BindView(R.id.lg_splash_img) SplashImageView mSplashImageView;

    private Runnable splashTimeoutRunnable = new LaunchTask() {
        @Override public void onReady() {
            mSplashImageView.showSplash();
        }
    };

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lg_activity_splash);


        initViews();
    }

    private void initViews() {
        // Binding must come before the listener is set, or mSplashImageView would still be null.
        ButterKnife.bind(this);
        IDLApplication.getInstance()
                .getUiComponent()
                .getSplashComponent()
                .inject(this);


        mSplashImageView.setSplashListener(new SplashImageView.OnSplashListener() {
            @Override public void onClick(View v, String action) {
                // A tap with no action opens home, as the timeout does.
                openJumpUrl(action);
            }
            @Override public void onTimeout() {
                goToMain();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posted on each onStart, so returning to this screen posts the task again.
        mSplashImageView.postDelayed(splashTimeoutRunnable, 2000);
    }

    private void openJumpUrl(String jumpUrl) {
        if (TextUtils.isEmpty(jumpUrl)) {
            goToMain();
        } else {
            // open returns false when the link cannot be routed, and home opens instead; the
            // splash finishes either way.
            if (!routeManager.open(this, jumpUrl)) {
                Router.openHome(this);
            }
            finish();
        }
    }

    private void goToMain() {
        Router.openHome(this);
        finish();
        // Called after finish so the exit uses a fade rather than the default transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override public void onBackPressed() {
        // the back key is ignored on the splash screen
    }
}
