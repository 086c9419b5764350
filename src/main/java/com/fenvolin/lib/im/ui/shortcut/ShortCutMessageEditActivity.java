/*
 * Screen for writing a new quick message or changing an existing one and sending it to the server.
 * onCreate reads the launch extras to choose edit or add mode and the message to work on, then
 * initContent fills in the title, the text and the character counter. The finish button leads to
 * submit, which checks the network, the text and the login, shows the loading view, and posts an
 * update or add request. The update and add callbacks each receive a new, empty result Intent.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.LoginInfo;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.request.ImRequest;
import com.fenvolin.lib.im.ui.IMActivity;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.util.NetworkUtils;
import com.fenvolin.net.HttpManager;
import com.fenvolin.net.request.BaseRequest2;

import java.util.HashMap;
import java.util.Map;

/**
 * 增加、编辑快捷消息
 * 
 *
 */
public class ShortCutMessageEditActivity extends IMActivity {

	private EditText contentInput;//输入
	private TextView countText;//计数
	private TextView titleText;//标题
	/**
	 * True only when launched with type 0; any other type, including a missing extra, means add
	 * mode.
	 */
	private boolean editMode;//模式：编辑/增加
	IMCustomLoadView loadingView;//加载
	private TextView finishButton;
	private int chatType;
	/**
	 * Changed through setSubmitting so the loading view follows it; while true, submit ignores
	 * further taps.
	 */
	private boolean submitting = false;//提交中
	ShortCutMessage shortCutMessage;
	private static final Logger log = Logger.getLogger("ShortCutMessageEditActivity");

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_im_shortcut_message_edit_activity);
		Intent intent = getIntent();
		// type 0 edits the serialized item passed in, and type 1 starts a new empty message; any
		// other value leaves shortCutMessage null.
		int type = intent.getIntExtra("type", -1);
		chatType = intent.getIntExtra("chat_type", -1);
		if (type == 0) {
			editMode = true;
			shortCutMessage = (ShortCutMessage) intent.getSerializableExtra("item");
		} else if (type == 1) {
			shortCutMessage = new ShortCutMessage();
			editMode = false;
		}
		contentInput = (EditText) findViewById(R.id.im_edit_shortcut_message_change_content);
		countText = (TextView) findViewById(R.id.im_edit_shortcut_message_change_num);
		titleText = (TextView) findViewById(R.id.title);
		finishButton = (TextView) findViewById(R.id.finish);
		loadingView = (IMCustomLoadView) findViewById(R.id.im_shortcut_message_loading);
		finishButton.setOnClickListener(new FinishClickListener(this));
		initContent(intent);
	}
	
	private void initContent(Intent intent) {
		if (editMode) {
			titleText.setText("编辑快捷消息");
			contentInput.setText(shortCutMessage.content);
			updateCount(shortCutMessage.content.length());
		} else {
			// Add mode first shows 300/300. For type 1 a message object exists, so the counter is
			// then replaced by its content length. An unknown type has no message and keeps
			// 300/300.
			int count = 300;
			updateCount(count);
			titleText.setText("添加快捷消息");
			if (shortCutMessage != null) {
				String content = shortCutMessage.content;
				updateCount(content.length());
			}
		}
		// The watcher is added after setText, so filling in the initial text does not trigger it;
		// the cursor is then placed at the end.
		contentInput.addTextChangedListener(new TextChangeWatcher(this));
		contentInput.setSelection(contentInput.getText().length());
	}
	
	final void submit() {
		// Guards against double submission while a request is in flight.
		if (!submitting) {
			String content = contentInput.getText().toString();
			if (!NetworkUtils.isNetworkAvailable(this)) {
				Toast.makeText(this, (String) getResources().getText(R.string.no_network_error_tip), Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(content.trim())) {
				Toast.makeText(this, "请输入快捷消息", Toast.LENGTH_SHORT).show();
				return ;
			}
			final Intent intent = new Intent();
			
			LoginInfo loginInfo = ImManager.getInstance().getLoginInfo();
			// Returns before setSubmitting(true), so a missing login leaves the loading view
			// hidden and submitting false.
			if (loginInfo == null) {
				log.error("get logininfo fail");
				return;
			}
			final Map<String, String> params = new HashMap<String, String>();
			params.put("sid", loginInfo.sid);
			params.put("uss", loginInfo.uss);
			params.put("uid", String.valueOf(ImManager.getInstance().getUid()));
			// From here the loading view is shown and further calls do nothing until submitting is
			// cleared again.
			setSubmitting(true);
			
			// The trim is only used for the empty check; the untrimmed text is stored on the
			// message and sent as msg_data.
			shortCutMessage.content = content;
			// Edit sends the message id with the new text to the update URL, and add sends only
			// the text to the add URL. Both also send sid, uss and uid from the current login.
			if (editMode) {
				params.put("id", String.valueOf(shortCutMessage.msgId));
				params.put("msg_data", shortCutMessage.content);
				BaseRequest2 request = new ImRequest(this, ShortCutUrls.getUpdateUrl());
				request.addParams(params);
				HttpManager.executeRequest(request, new UpdateCallback(this, intent));
			} else {
				params.put("msg_data", shortCutMessage.content);
				BaseRequest2 request = new ImRequest(this, ShortCutUrls.getAddUrl());
				request.addParams(params);
				HttpManager.executeRequest(request, new AddCallback(this, intent));
			}
		}
	}
	
	/**
	 * Shows count against the 300 limit; for example, 42 gives 42/300.
	 */
	void updateCount(int count) {
		countText.setText(count + "/" + 300);
	}
	
	public void onBack(View v) {
		finish();
	}

	public void setSubmitting(boolean submitting) {
		this.submitting = submitting;
		loadingView.setVisibility(submitting ? View.VISIBLE : View.GONE);
	}
}
