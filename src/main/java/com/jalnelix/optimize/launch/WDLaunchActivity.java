/*
 * Splash activity that drives the later startup stages: onCreate starts the async and high stages,
 * gaining window focus runs the low stage, and a LaunchTask waits for all four stage flags. Once
 * they are set it either forwards an intent tagged with the INITIALIZE category or calls the
 * subclass's onReady. The back key is swallowed so the user cannot leave while startup runs.
 */
package com.jalnelix.optimize.launch;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.android.internal.util.Predicate;
import com.fenvolin.compat.permission.WDPermissionActivity;
import com.jalnelix.optimize.R;
import com.jalnelix.optimize.launch.trace.StartupTrace;
import com.jalnelix.optimize.launch.util.LaunchUtils;

/**
 * 闪屏页，所有app入口
 */
public class WDLaunchActivity extends WDPermissionActivity {
	/**
	 * Static, and reset each time waitForInitialization starts, so the 5-second limit counts from
	 * the latest wait.
	 */
	private static long startTime = 0;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// API 16 to 19 get stable fullscreen; above 19 the navigation bar is hidden too; below 16
		// only the navigation bar is hidden.
		if (Build.VERSION.SDK_INT >= 16) {
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
				getWindow().getDecorView().setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LAYOUT_STABLE
								| View.SYSTEM_UI_FLAG_FULLSCREEN);
			} else {
				getWindow().getDecorView().setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LAYOUT_STABLE
								| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
								| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_FULLSCREEN);
			}
		} else {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}

		// Set before super.onCreate so the window is created with this theme.
		setTheme(R.style.AppTheme_Optimize_Launch_Recover);
		super.onCreate(savedInstanceState);

		// Async is started first so its thread runs alongside the synchronous high-stage callback.
		if (!InitializeOptimizer.isAsyncInitialized()) {
			InitializeOptimizer.getInstance().initAsyncSdk(getApplication());
		}
		if (!InitializeOptimizer.isHighInitialized()) {
			InitializeOptimizer.getInstance().initHighSdk(getApplication());
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus can be gained many times; the trace wraps each gain, while the flag limits the low
		// stage to once.
		if (hasFocus) {
			StartupTrace.beginFocusTrace();
			if (!InitializeOptimizer.isLowInitialized()) {
				InitializeOptimizer.getInstance().initLowSdk(getApplication());
			}
			StartupTrace.endFocusTrace();
		}
	}

	private boolean forwardInitializeIntent() {
		boolean result = false;
		Intent intent = getIntent();
		// Only intents with the INITIALIZE category are forwarded: the package is pinned to the
		// component's package or this app's, the category is removed before restarting, and this
		// activity finishes; if nothing resolves the intent, false is returned and nothing
		// changes.
		if (intent != null && intent.hasCategory("com.jalnelix.intent.category.INITIALIZE")) {
			ComponentName componentName = intent.getComponent();
			if (componentName != null && !TextUtils.isEmpty(componentName.getPackageName())) {
				intent.setPackage(intent.getComponent().getPackageName());
			} else {
				intent.setPackage(getPackageName());
			}
			if (LaunchUtils.isActivityAvailable(this, intent)) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.removeCategory("com.jalnelix.intent.category.INITIALIZE");
				finish();
				startActivity(intent);
				result = true;
			}
		}
		return result;
	}

	// Busy-waits until every SDK stage is done; restarts the app after 5 seconds.
	private void waitForInitialization(Runnable launchTask) {
		// Polls the four flags with no pause on the calling thread; after 5000 ms it relaunches
		// the app's launcher intent and kills its own process.
		startTime = System.currentTimeMillis();
		while (true) {
			if (!InitializeOptimizer.isCoreInitialized() || !InitializeOptimizer.isHighInitialized()
					|| !InitializeOptimizer.isLowInitialized() || !InitializeOptimizer.isAsyncInitialized()) {
				long currentTime = System.currentTimeMillis();
				if (currentTime - startTime > 5000) {
					Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					if (LaunchUtils.isActivityAvailable(this, intent)) {
						startActivity(intent);
					}
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(10);
					return;
				}
			} else {
				break;
			}
		}
		// Posted to the main looper, so the forward or onReady step runs on the main thread.
		new Handler(Looper.getMainLooper()).post(launchTask);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumed here so back never reaches the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public abstract class LaunchTask implements Runnable {
		@Override
		public void run() {
			waitForInitialization(new Runnable() {
				@Override
				public void run() {
					// onReady runs only when no INITIALIZE intent was forwarded.
					boolean isSuccess = forwardInitializeIntent();
					if (!isSuccess) {
						LaunchTask.this.onReady();
					}
				}
			});
		}

		public abstract void onReady();
	}
}
