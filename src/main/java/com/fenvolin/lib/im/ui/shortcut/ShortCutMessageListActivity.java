/*
 * Shows the user's quick messages in a pull-to-refresh list. Picking one returns its text to the
 * caller, and ShortCutMessageEditActivity is opened to add or edit a message. onCreate fills the
 * list from the local ShortCutDao cache and then asks the server; parseMessages replaces the
 * shared messages list with the server reply and writes it back to the cache. refreshView,
 * finishRefresh and showMessage send codes 1, 2 and 3 to ListHandler. A manage mode, toggled from
 * the toolbar, hides the bottom add bar.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.LoginInfo;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.db.ShortCutDao;
import com.fenvolin.lib.im.request.ImRequest;
import com.fenvolin.lib.im.util.ShortCutTracker;
import com.fenvolin.lib.im.ui.IMActivity;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.util.NetworkUtils;
import com.fenvolin.net.HttpManager;
import com.fenvolin.net.request.BaseRequest2;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.RefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShortCutMessageListActivity extends IMActivity implements RefreshListener {

	private int chatType;
	private TextView addText;
	private TextView addImageText;
	private View bottomContainer;
	IOSListView listView;
	ShortCutMessageAdapter adapter;
	private TextView errorText;
	LinearLayout loadingContainer;
	/**
	 * While true the bottom add bar is hidden; it is switched off again on return from the editor
	 * or when the list becomes empty.
	 */
	boolean manageMode = false;
	boolean firstLoad = true;
	/**
	 * The adapter is built with this list; every load clears and refills it in place rather than
	 * assigning a new list.
	 */
	List<ShortCutMessage> messages = new ArrayList<ShortCutMessage>();
	private ListHandler handler = new ListHandler(this);
	private static final Logger log = Logger.getLogger("ShortCutMessageListActivity");

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_im_shortcut_message_activity);
		chatType = getIntent().getIntExtra("chat_type", -1);
		listView = (IOSListView) findViewById(R.id.im_shortcut_message_listview);
		addText = (TextView) findViewById(R.id.im_tv_shortcut_message_add);
		addImageText = (TextView) findViewById(R.id.im_tv_shortcut_message_add_img);
		bottomContainer = findViewById(R.id.im_ly_bottom_container);
		loadingContainer = (LinearLayout) findViewById(R.id.ly_loading_container);
		View footerView = LayoutInflater.from(this).inflate(R.layout.lib_im_shortcut_footer, null);
		errorText = (TextView) footerView.findViewById(R.id.im_tv_shortcut_message_error);
		listView.addFooterView(footerView);
		setErrorVisible(false);
		listView.setPullRefreshEnabled(true);
		listView.setRefreshListener(this);
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
		adapter = new ShortCutMessageAdapter(this, this, messages);
		listView.setAdapter(adapter);
		adapter.setListener(new AdapterListener(this));
		findViewById(R.id.im_rly_shortcut_message_bottom).setOnClickListener(new BottomClickListener(this));
		findViewById(R.id.manage).setOnClickListener(new ManageClickListener(this));
		// Loads the cached list first so something shows at once, then requests the server list.
		loadLocalMessages();
		loadRemoteMessages();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning from the editor always leaves manage mode: the flag becomes false, so only the
		// else branch runs and the bottom bar is shown.
		if (manageMode) {
			manageMode = !manageMode;
			if (manageMode) {
				bottomContainer.setVisibility(View.GONE);
			} else {
				bottomContainer.setVisibility(View.VISIBLE);
			}
		}
		// Both edit (type 0) and add (type 1) results reload from the local cache, not from the
		// server.
		if (resultCode == Activity.RESULT_OK) {
			int type = data.getIntExtra("type", -1);
			if (type == 0) {
				loadLocalMessages();
			} else if (type == 1) {
				loadLocalMessages();
			}
		}
	}

	void setErrorVisible(boolean visible) {
		errorText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Sends type 0 with the selected item. openCreate sends type 1 with chat_type. Both use
	 * request code 33, so onActivityResult tells them apart only by the returned type extra.
	 */
	void openEditor(int position) {
		ShortCutTracker.trackEdit(this, chatType);
		ShortCutMessage message = messages.get(position);
		Intent intent = new Intent(this, ShortCutMessageEditActivity.class);
		intent.putExtra("type", 0);
		intent.putExtra("item", message);
		startActivityForResult(intent, 33);
	}
	
	/**
	 * Returns the chosen message's text to the caller under content and closes the list.
	 */
	void pickMessage(ShortCutMessage message) {
		ShortCutTracker.trackUse(this, chatType);
		Intent intent = new Intent();
		intent.putExtra("content", message.content);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	final void openCreate() {
		ShortCutTracker.trackAdd(this, chatType);
		Intent intent = new Intent(this, ShortCutMessageEditActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("chat_type", chatType);
		startActivityForResult(intent, 33);
	}

	/**
	 * Tracks a delete and posts the message id to the delete URL; ResendCallback receives the
	 * message and its row position for the reply.
	 */
	void resendMessage(int position) {
		ShortCutTracker.trackDelete(this, chatType);
		ShortCutMessage message = messages.get(position);
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showMessage((String) getResources().getText(R.string.no_network_error_tip));
			return;
		}
		LoginInfo loginInfo = ImManager.getInstance().getLoginInfo();
		if (loginInfo == null) {
			log.error("get logininfo fail");
			return;
		}
		// No network shows a toast and a missing login only logs, and both return before this
		// point, so the loading overlay appears only when a request is actually sent.
		loadingContainer.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();
		params.put("sid", loginInfo.sid);
		params.put("uss", loginInfo.uss);
		params.put("uid", String.valueOf(ImManager.getInstance().getUid()));
		params.put("id", String.valueOf(message.msgId));
		BaseRequest2 request = new ImRequest(this, ShortCutUrls.getDeleteUrl());
		request.addParams(params);
		HttpManager.executeRequest(request, new ResendCallback(this, message, position));
	}
	
	/**
	 * Posting through the list view makes LoadingRunnable run on the UI thread, whichever thread
	 * calls this.
	 */
	void setLoading(boolean loading) {
		listView.post(new LoadingRunnable(this, loading));
	}
	
	/**
	 * Null or empty text is dropped; any other text goes to ListHandler as code 3, with the text
	 * in obj.
	 */
	void showMessage(String message) {
		if (!TextUtils.isEmpty(message)) {
			Message msg = new Message();
			msg.what = 3;
			msg.obj = message;
			handler.sendMessage(msg);
		}
	}
	
	final void refreshView() {
		handler.sendEmptyMessage(1);
	}
	
	final void finishRefresh() {
		handler.sendEmptyMessage(2);
	}
	
	/**
	 * Acts only when the list is empty and manage mode is on: it leaves manage mode and shows the
	 * bottom bar again.
	 */
	final void showEmptyHint() {
		if (messages.size() <= 0) {
			if (manageMode) {
				manageMode = !manageMode;
				bottomContainer.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * 加载本地消息
	 */
	void loadLocalMessages() {
		// Replaces the list with the cached messages and ends any pull-to-refresh in progress.
		messages.clear();
		messages.addAll(ShortCutDao.getInstance().getShortCutMessages());
		listView.stopRefresh();
		refreshView();
	}

	/**
	 * 加载服务器消息
	 */
	private void loadRemoteMessages() {
		// Without a login no request is made and nothing else happens.
		LoginInfo loginInfo = ImManager.getInstance().getLoginInfo();
		if (loginInfo == null) {
			return;
		}
		BaseRequest2 request = new ImRequest(this, ShortCutUrls.getListUrl());
		long uid = ImManager.getInstance().getUid();
		Map<String, String> params = new HashMap<String, String>();
		params.put("sid", loginInfo.sid);
		params.put("uss", loginInfo.uss);
		params.put("uid", String.valueOf(uid));
		request.addParams(params);
		HttpManager.executeRequest(request, new LoadCallback(this));
	}
	
	void parseMessages(JSONObject jsonObject) {
		// A missing or non-array result gives an empty list, which still clears the screen and the
		// cache.
		JSONArray array = jsonObject.optJSONArray("result");
		List<ShortCutMessage> newMessages = new ArrayList<ShortCutMessage>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.optJSONObject(i);
				ShortCutMessage message = new ShortCutMessage();
				// Missing fields fall back to the org.json defaults: an empty string for msgData
				// and 0 for id, uid and isDefault.
				message.content = item.optString("msgData");
				message.msgId = item.optInt("id");
				message.uid = item.optLong("uid");
				message.isDefault = item.optInt("isDefault");
				newMessages.add(message);
			}
		}
		messages.clear();
		messages.addAll(newMessages);
		refreshView();
		// The cache is overwritten with exactly the server list, so the next loadLocalMessages
		// shows the same entries.
		ShortCutDao.getInstance().saveShortCutMessages(newMessages);
	}
	
	final void confirmDelete(int position) {
		ConfirmDialog confirmDialog = new ConfirmDialog(this);
		confirmDialog.setMessage("要删除这条快捷消息吗？");
		confirmDialog.setPositiveButton("确认", new ConfirmClickListener(this, position));
		confirmDialog.setNegativeButton("取消", new CancelClickListener(this));
		confirmDialog.show();
	}
	
	public void onBack(View v) {
		finish();
	}

	@Override
	public void onRefresh() {
		loadRemoteMessages();
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * Toggling needs at least one item in the adapter; with a missing or empty list the call is
	 * ignored.
	 */
	public void manageMessage() {
		if (adapter != null && adapter.getData() != null  && adapter.getData().size() > 0) {
			manageMode = !manageMode;
			if (manageMode) {
				bottomContainer.setVisibility(View.GONE);
			} else {
				bottomContainer.setVisibility(View.VISIBLE);
			}
			refreshView();
		}
	}
}
