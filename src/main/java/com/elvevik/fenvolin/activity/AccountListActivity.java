/*
 * Shows four fixed third-party account rows (default, taobao, sina, qq) and lets the user log in
 * to or out of each one. onCreate binds the rows, registers this activity as their listener and
 * starts an account-list request. When the base class reports that request's success under id 100,
 * each row is filled from AccountStore. Rows are also redrawn on every resume and after a logout,
 * so they always reflect the store rather than keeping state of their own.
 */
package com.elvevik.fenvolin.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountInfo;
import com.elvevik.fenvolin.account.AccountStore;
import com.elvevik.fenvolin.request.AccountListRequest;
import com.elvevik.fenvolin.view.AccountItemListener;
import com.elvevik.fenvolin.view.AccountItemView;

import java.util.List;

/**
 * 第三方账户列表。
 * 
 */
public class AccountListActivity extends BaseActivity implements AccountItemListener {

	private AccountItemView defaultView = null; // 默认账号
	private AccountItemView taobaoView = null; // 淘宝
	private AccountItemView sinaView = null; // 新浪
	private AccountItemView qqView = null; // QQ

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account);

		defaultView = (AccountItemView) findViewById(R.id.account_default);
		taobaoView = (AccountItemView) findViewById(R.id.account_taobao);
		sinaView = (AccountItemView) findViewById(R.id.account_sina);
		qqView = (AccountItemView) findViewById(R.id.account_qq);

		taobaoView.setAccountItemListener(this);
		sinaView.setAccountItemListener(this);
		qqView.setAccountItemListener(this);
		defaultView.setAccountItemListener(this);
		findViewById(R.id.titlebar_button_back).setOnClickListener(backListener);

		loadAccounts();
	}

	/**
	 * 刷新各个账号视图为已连接账号的信息。
	 */
	private void refreshAccountViews() {
		// 加载各个帐号信息并显示在布局中。
		List<String> keys = AccountStore.getAccountKeys(this);
		// If the store returns null keys, no row is touched and each keeps what it last showed.
		if (keys != null) {
			// 默认账号
			if (keys.contains("default")) {
				AccountInfo info = AccountStore.getAccount(this, "default");
				// A key that is listed but whose account comes back null leaves its row unchanged
				// instead of clearing it.
				if (info != null) {
					// The display name is preferred; a null or empty one falls back to the user
					// name.
					defaultView.setAccount(TextUtils.isEmpty(info.displayName) ? info.userName : info.displayName);
				}
			} else {
				defaultView.clearAccount();
			}
			// 淘宝账号
			if (keys.contains("taobao")) {
				AccountInfo info = AccountStore.getAccount(this, "taobao");
				if (info != null) {
					taobaoView.setAccount(TextUtils.isEmpty(info.displayName) ? info.userName : info.displayName);
				}
			} else {
				taobaoView.clearAccount();
			}
			// 新浪账号
			if (keys.contains("sina")) {
				AccountInfo info = AccountStore.getAccount(this, "sina");
				if (info != null) {
					sinaView.setAccount(TextUtils.isEmpty(info.displayName) ? info.userName : info.displayName);
				}
			} else {
				sinaView.clearAccount();
			}
			// QQ账号
			if (keys.contains("qq")) {
				AccountInfo info = AccountStore.getAccount(this, "qq");
				if (info != null) {
					qqView.setAccount(TextUtils.isEmpty(info.displayName) ? info.userName : info.displayName);
				}
			} else {
				qqView.clearAccount();
			}
		}
	}

	/**
	 * 加载已关联账号信息，完成后以消息100通知。
	 */
	private void loadAccounts() {
		// Id 100 must match the check in onRequestSuccess, which refreshes the views once the request
		// reports back.
		Message msg = getRequestHandler().obtainMessage(100);
		AccountListRequest request = new AccountListRequest(this, msg);
		request.execute();
	}

	@Override
	public void onRequestSuccess(int msgId, Object obj) {
		super.onRequestSuccess(msgId, obj);
		// Other message ids are handled only by the base class.
		if (msgId == 100) {
			refreshAccountViews();
		}
	}

	@Override
	public void onAccountAction(AccountItemView v, int event) {
		// The key stays null if the view is none of the four rows, and that null is then passed to
		// AccountStore.
		String key = null;
		if (v == defaultView) {
			key = "default";
		} else if (v == taobaoView) {
			key = "taobao";
		} else if (v == sinaView) {
			key = "sina";
		} else if (v == qqView) {
			key = "qq";
		}
		// Event 0 logs in and event 1 logs out. No refresh happens here after a login; the rows
		// are next redrawn in onResume.
		if (event == 0) {
			AccountStore.login(this, key);
		} else if (event == 1) {
			AccountStore.logout(this, key);
			// Redrawing right away makes the logged-out row clear at once.
			refreshAccountViews();
		}
	}

	@Override
	protected void onResume() {
		// onResume also runs after onCreate, so the rows are drawn from stored data before the
		// request started in onCreate reports back.
		super.onResume();
		// 刷新一次视图的状态。
		refreshAccountViews();
	}
}
