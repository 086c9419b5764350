/*
 * Runs the settings screen. onCreate binds every row, sets the ring and push switches from stored
 * state, and sends row clicks to onClick, which dispatches by view id. It also restores the saved
 * scroll offset, registers a local receiver for the login action and adds the config-driven
 * entries. onResume recomputes the logout row, the update row and the cache size each time the
 * screen returns to the foreground. The single confirm dialog serves both the clear-cache and
 * logout prompts. A successful request 100 or a confirmed logout ends in doLogout, which finishes
 * the activity.
 */
package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.util.AppUtil;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.stats.EventTracker;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.model.AppConfig;
import com.elvevik.fenvolin.util.AppConfigUtils;
import com.elvevik.fenvolin.util.AppInitializer;
import com.elvevik.fenvolin.util.CounterStore;
import com.elvevik.fenvolin.util.NetworkUtils;
import com.elvevik.fenvolin.util.PrefUtil;
import com.elvevik.fenvolin.util.PushUtils;
import com.elvevik.fenvolin.util.ToastUtil;
import com.elvevik.fenvolin.view.SettingEntryCheckItem;
import com.elvevik.fenvolin.view.SettingEntryItemView;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.update.VersionInfo;
import com.fenvolin.net.error.ErrorInfo;

/**
 * 设置界面
 * 
 */
public class SettingActivity extends BaseActivity implements
		View.OnClickListener {
	protected final static Logger LOG4 = LoggerFactory
			.getLogger("SettingActivity");
	private ViewGroup itemContainer;
	private View merchantEntry;
	private View inviteEntry;
	private String merchantTitle;
	private String merchantUrl;
	private String inviteTitle;
	private String inviteUrl;
	com.elvevik.fenvolin.dialog.LoadingDialog progressDialog;
	/**
	 * Shared by confirmClearCache and confirmLogout, and each of them sets its own message and
	 * confirm listener before show, so neither prompt keeps the other's text or action.
	 */
	private com.elvevik.fenvolin.dialog.ConfirmDialog clearCacheDialog;
	private View updateRow;
	private SettingEntryItemView versionItem;
	private SettingEntryCheckItem ringCheckItem;
	private SettingEntryCheckItem pushCheckItem;
	private SettingEntryItemView dialItem;
	private SettingEntryItemView cacheItem;
	private View logoutRow;
	Context context;
	ScrollView scrollView;
	/**
	 * Filled from the saved bundle in onCreate; finishActivity posts a scroll only when this is
	 * above 0.
	 */
	int savedScrollY = 0;
	/**
	 * Built with this activity at construction, registered in onCreate and unregistered in
	 * onDestroy, so it only receives while the activity exists.
	 */
	private LoginStateReceiver loginReceiver = new LoginStateReceiver(this);
	private int pendingScroll = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		context = this;
		progressDialog = new com.elvevik.fenvolin.dialog.LoadingDialog(this);
		clearCacheDialog = new com.elvevik.fenvolin.dialog.ConfirmDialog(this);
		scrollView = (ScrollView) findViewById(R.id.scrollview);
        updateRow = findViewById(R.id.setting_update);
        versionItem = (SettingEntryItemView) findViewById(R.id.versiontext);
        ringCheckItem = (SettingEntryCheckItem) findViewById(R.id.ring_ctrl);
        ringCheckItem.setChecked(AppInitializer.isRingEnabled());
        ringCheckItem.setCheckListener(new PushToggleListener(this));
        pushCheckItem = (SettingEntryCheckItem) findViewById(R.id.push_ctrl);
        // Defaults to true, so push counts as on until the user turns it off; onPushToggled writes
        // the same "keypush" key.
        boolean isRemindOpen = PrefUtil.getBoolean(context, "keypush", true);
        pushCheckItem.setChecked(isRemindOpen);
        pushCheckItem.setCheckListener(new KeypushToggleListener(this));
        dialItem = (SettingEntryItemView) findViewById(R.id.setting_gkfwdh);
        inviteEntry = findViewById(R.id.setting_invite);
        // Raw numeric id; onClick tests the same value first to open the merchant page.
        merchantEntry = findViewById(2131558573);
        logoutRow = findViewById(R.id.setting_logout);
        cacheItem = (SettingEntryItemView) findViewById(R.id.setting_clearcache);
        itemContainer = (ViewGroup) findViewById(R.id.layout_item_container);
        
		versionItem.setOnClickListener(this);
		inviteEntry.setOnClickListener(this);
		merchantEntry.setOnClickListener(this);
		logoutRow.setOnClickListener(this);
        cacheItem.setOnClickListener(this);
        dialItem.setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.setting_yaoqinghaoyou).setOnClickListener(this);
        findViewById(R.id.setting_feedback).setOnClickListener(this);
        findViewById(R.id.setting_geilifuwuhao).setOnClickListener(this);
		// On a fresh start savedScrollY stays 0, so the following call posts nothing.
		if (savedInstanceState != null) {
			savedScrollY = savedInstanceState.getInt("savedScrollY", 0);
		}
		// Has to run after scrollView is assigned above, because it posts to that view.
		finishActivity();

		IntentFilter loginFilter = new IntentFilter();
		loginFilter.addAction("com.elvevik.fenvolin.action.login");
		loginFilter.addCategory(Intent.CATEGORY_DEFAULT);
		LocalBroadcastManager.getInstance(this)
				.registerReceiver(loginReceiver, loginFilter);

		// Each call appends another join_us row to the container, so it runs once per activity
		// instance.
		loadAppConfig();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rechecked on every resume because the login state, the update info and the cache size
		// can change while another screen is open.
		refreshLogoutVisibility();
		refreshUpdateEntry();
		refreshCacheSize();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onCreate reads this back into savedScrollY after recreation.
		outState.putInt("savedScrollY", scrollView.getScrollY());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		savedScrollY = scrollView.getScrollY();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				loginReceiver);
	}

	final void refreshCacheSize() {
		long cacheSize = ImageLoader.getCacheSize();
		// A cache size of 0 shows an empty subtitle rather than a formatted zero.
		if (cacheSize > 0) {
			cacheItem.setSubtitle(ToastUtil.formatSize(cacheSize));
		} else {
			cacheItem.setSubtitle("");
		}
	}

	public void finishActivity() {
		if (savedScrollY > 0) {
			// Posting defers the scroll until the view has been laid out, so the content is tall
			// enough to reach the saved offset.
			scrollView.post(new ScrollToPositionRunnable(this));
		}
	}

	public void loadAppConfig() {
		AppConfig appConfig = AppConfigUtils.getConfig(this);
		// With no config, all three entries keep the visibility set in the layout.
		if (appConfig != null) {
			// Title and url are stored only when the entry is valid; otherwise the row is hidden,
			// so openMerchants is only reachable after they are set.
			if (AppConfigUtils.isValid(appConfig.shangjiaruzhu)) {
				merchantTitle = appConfig.shangjiaruzhu.name;
				merchantUrl = appConfig.shangjiaruzhu.url;
				merchantEntry.setVisibility(View.VISIBLE);
			} else {
				merchantEntry.setVisibility(View.GONE);
			}
			// join_us has no fixed row in the layout; a row is inflated and appended at the end of
			// itemContainer instead.
			if (AppConfigUtils.isValid(appConfig.join_us)) {
				addEntry(appConfig.join_us.name, appConfig.join_us.url);
			}
			if (AppConfigUtils.isValid(appConfig.yaoqinghaoyou)) {
				inviteTitle = appConfig.yaoqinghaoyou.name;
				inviteUrl = appConfig.yaoqinghaoyou.url;
				inviteEntry.setVisibility(View.VISIBLE);
			} else {
				inviteEntry.setVisibility(View.GONE);
			}
		}
	}

	public void addEntry(String title, String url) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup entry = (ViewGroup) inflater
				.inflate(R.layout.setting_entry_row, null);
		((SettingEntryItemView) entry.findViewById(R.id.entry_item_view))
				.setTitle(title);
		itemContainer.addView(entry);
		// The listener keeps this row's url and title, so each added entry opens its own page.
		entry.setOnClickListener(new UrlEntryClickListener(this, url, title));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == 2131558573) {
			openMerchants();
		} else if (id == R.id.back_btn) {
			finish();
		} else if (id == R.id.setting_feedback) {
			openFeedback();
		} else if (id == R.id.setting_clearcache) {
			confirmClearCache();
		} else if (id == R.id.setting_yaoqinghaoyou) {
			openInvite();
		} else if (id == R.id.setting_logout) {
			confirmLogout();
		} else if (id == R.id.versiontext) {
			onUpdate();
		} else if (id == R.id.setting_geilifuwuhao) {
			onEmptyClick();
		} else if (id == R.id.setting_gkfwdh) {
			dialHotline();
		}
	}

	private void onEmptyClick() {

	}

	private void onUpdate() {
		startActivity(new Intent(this, UpdateDialogActivity.class));
	}

	private void openMerchants() {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", merchantUrl);
		intent.putExtra("title", merchantTitle);
		// openInvite passes the same url, title and "post" extras, so both entries go through
		// WebViewActivity in the same way.
		intent.putExtra("method", "post");
		startActivity(intent);
		EventTracker
				.onEvent(this, "merchants");
	}

	private void openInvite() {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", inviteUrl);
		intent.putExtra("title", inviteTitle);
		intent.putExtra("method", "post");
		startActivity(intent);
		EventTracker
				.onEvent(this, "invitefriends");
	}

	/**
	 * Stores the choice under "keypush" and then starts or stops push to match it; the
	 * "receivemessage" event is logged in both cases.
	 */
	final void onPushToggled(boolean isChecked) {
		if (!isChecked) {
			PrefUtil.putBoolean(context, "keypush", false);
			PushUtils.stopPush(this);
		} else {
			PrefUtil.putBoolean(context, "keypush", true);
			PushUtils.startPush(this);
		}
		EventTracker.onEvent(this, "receivemessage");
	}

	private void openFeedback() {
		startActivity(new Intent(this, FeedBackActivity.class));
		EventTracker
				.onEvent(this, "feedback");
	}

	private void dialHotline() {
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + getResources().getString(R.string.gkfwdh)));
		// Only starts the dialer when some activity can handle ACTION_DIAL, which avoids
		// ActivityNotFoundException on devices without one.
		if(intent.resolveActivity(getPackageManager()) != null) {
			startActivity(intent);
		}
	}

	private void confirmClearCache() {
		clearCacheDialog.setMessage(getString(R.string.confirm_clear_cache))
				.setOnConfirmListener(new ClearCacheConfirmListener(this))
				.show();
		EventTracker
				.onEvent(this, "clearcache");
	}

	private void openVersionInfo() {
		startActivity(new Intent(context, VersionActivity.class));
		EventTracker
				.onEvent(this, "versioninformation");
	}

	final void refreshLogoutVisibility() {
		if (AccountManager.getInstance().isLoggedIn(this)) {
			logoutRow.setVisibility(View.VISIBLE);
		} else {
			logoutRow.setVisibility(View.GONE);
		}
	}

	private void refreshUpdateEntry() {
		VersionInfo info = NetworkUtils.getUpdateInfo(this);
		// The version name is shown only when update info exists and updateType is nonzero;
		// otherwise the update row is hidden and the "update" counter is reset to 0.
		if (info != null && info.updateType != 0) {
			versionItem.setSubtitle(info.versionName);
		} else {
			updateRow.setVisibility(View.GONE);
			CounterStore.getInstance().setCount(this, "update", 0);
		}
	}

	private void confirmLogout() {
		clearCacheDialog.setMessage("是否退出账号，退出后将注销所有数据？")
				.setOnConfirmListener(new LogoutConfirmListener(this)).show();
	}

	void doLogout() {
		// The local account is logged out first so that refreshLogoutVisibility hides the row. IM
		// logout follows, then the progress dialog is dismissed before finish.
		AccountManager.getInstance().logout(context);
		refreshLogoutVisibility();
		ImManager.getInstance().logout();
		progressDialog.dismiss();
		finish();
	}

	@Override
	public void onRequestFailed(int requestId, ErrorInfo errorInfo) {
		// The progress dialog is dismissed for every failed request, but only request 100 shows a
		// toast.
		progressDialog.dismiss();
		switch (requestId) {
		case 100:
			// Error code 11 gets the network message and any other code gets the retry message.
			if (errorInfo.getCode() == 11) {
				AppUtil.makeToast(context, "无法连接到网络，请检查后再试",
						Toast.LENGTH_SHORT).show();
			} else {
				AppUtil.makeToast(context, "退出失败，请稍候重试",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	public void onRequestSuccess(int requestId, Object response) {
		switch (requestId) {
		// Success on request 100 runs the same doLogout path as a confirmed logout; other ids are
		// ignored.
		case 100:
			doLogout();
			break;
		default:
			break;
		}
	}
}
