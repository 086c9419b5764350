/*
 * Runs a single chat screen: onCreate resolves a ChatSession from the arguments, onActivityCreated
 * binds the views and hands ChatInitTask to a background runner, and initChat then wires
 * listeners, the history adapter and the emoji panel once a conversation is present. Outgoing
 * text, image, voice and product messages are each wrapped in an ImMessage, passed to
 * ImManager.sendMessage with a SendMessageCallback, and followed by a list refresh posted to the
 * main thread. onResume, onPause and onDestroy keep the read mark, the conversation's active flag,
 * the current AudioHelper and the registered listeners in step with what initChat set up. The
 * input area switches between keyboard, voice, emoji and "more" panels only through visibility
 * changes, often hiding the keyboard first and finishing the switch in a task posted 300 ms later.
 */
package com.fenvolin.lib.im.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolin.im.audio.AudioHelper;
import com.fenvolin.im.audio.AudioStateListener;
import com.fenvolin.im.audio.RecordTipView;
import com.fenvolin.lib.im.ConversationFlags;
import com.fenvolin.lib.im.ConversationInfo;
import com.fenvolin.lib.im.ConversationListener;
import com.fenvolin.lib.im.ConversationManager;
import com.fenvolin.lib.im.ImChangeListener;
import com.fenvolin.lib.im.ImConfig;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.ImMessage;
import com.fenvolin.lib.im.ImNotifier;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.content.ImageMessageContent;
import com.fenvolin.lib.im.content.ProductMessageContent;
import com.fenvolin.lib.im.content.ProductsMessageContent;
import com.fenvolin.lib.im.content.TextMessageContent;
import com.fenvolin.lib.im.content.VoiceMessageContent;
import com.fenvolin.lib.im.emoji.Emoji;
import com.fenvolin.lib.im.emoji.EmojiManager;
import com.fenvolin.lib.im.emoji.EmojiSelectListener;
import com.fenvolin.lib.im.emoji.EmojiSelectView;
import com.fenvolin.lib.im.request.ReadMarkRequest;
import com.fenvolin.lib.im.request.RequestFactory;
import com.fenvolin.lib.im.ui.adapter.HistoryAdapter;
import com.fenvolin.lib.im.util.ImActionNames;
import com.fenvolin.lib.im.util.ImHelper;
import com.fenvolin.lib.im.util.ProductInfo2;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.util.FileUtils;
import com.fenvolin.lib.util.MainThreadRunner;
import com.fenvolin.lib.util.StorageUtils;
import com.fenvolin.lib.util.TaskRunner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息Fragment
 */
public class ChatFragment extends IMFragment implements
		com.fenvolin.im.audio.AudioRecordListener, AudioStateListener,
		EmojiSelectListener 
{
	Logger logger = ImHelper.getLogger();
	/**
	 * Static, so it is shared by every instance; isDoubleClick compares new clicks against it
	 * using the 800 ms window below.
	 */
	private static long lastClickTime;
	private static int minClickInterval = 800;

	/**
	 * Obtained in initViews and used by hideKeyboard and showKeyboard, so neither may run before
	 * initViews.
	 */
	private InputMethodManager inputMethodManager;

	ViewGroup headerContainer;
	ViewGroup faceContainer;
	ViewGroup buttonContainer;
	ViewGroup moreContainer;
	
	ImageView emoticonsNormalIcon;
	ImageView emoticonsCheckedIcon;
	EditText inputEditText;
	// 显示消息的ListView
	ListView listView;
	TextView pressToSpeakText;
	/**
	 * Registered with ImNotifier only when conversation.chatType is 1, and removed in onDestroy
	 * only if it was set.
	 */
	private ImStateListener imStateListener;
	
	View keyboardModeButton;//键盘切换按钮
	LinearLayout editTextLayout;
	private View voiceModeButton;//语音切换按钮
	
	View moreButton;
	View sendButton;
	View pressToSpeakButton;
	
	// 消息回话
	com.fenvolin.lib.im.ChatSession2 conversation;
	/**
	 * Read from the "key_chat_type" argument, defaulting to 0; 0 enables the server read mark and
	 * picks singleFlag in sendToPresenter, while 1 adds the push-notify action to the receiver
	 * filter.
	 */
	int chatType = 0;
	HistoryAdapter adapter;// 消息历史记录适配器

	/**
	 * Looked up in onCreate from the arguments; a session whose id is 100 hides the bottom bar,
	 * skips conversation loading and history, and is not scrolled to the end.
	 */
	com.fenvolin.lib.im.ChatSession chatSession;
	AudioHelper audioHelper;
	
	// im消息监听
	private ImChangeListener messageListener = new ChatMessageListener(this);
	private ProductReceiver productReceiver;
	boolean autoScroll = true;
	boolean needReload = false;
	/**
	 * Mirrors the last onHiddenChanged value so onResume can skip the adapter refresh while
	 * hidden.
	 */
	private boolean hidden;
	private ChatPresenter chatPresenter;
	/**
	 * Camera output file; saved in onSaveInstanceState and restored in onCreate, so a camera
	 * result (request 200) that arrives after the fragment is recreated can still find the path.
	 */
	private File photoFile;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing arguments fall back to 0 for both the user id and the chat type; getArguments()
		// itself must be non-null here.
		long userId = getArguments().getLong("key_to_userid", 0);
		chatType = getArguments().getInt("key_chat_type", 0);
		chatSession = ConversationManager.getChatSession(userId, chatType);
		// 屏幕常亮，防止黑屏
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Restores the pending camera file written by onSaveInstanceState.
		if (savedInstanceState != null) {
			String photoPath = savedInstanceState.getString("photo_file_path");
			if (photoPath != null) {
				photoFile = new File(photoPath);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (photoFile != null) {
			outState.putString("photo_file_path", photoFile.getPath());
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the container's layout parameters are not applied to the
		// root view.
		return inflater.inflate(R.layout.lib_im_chat_fragment, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		// Views must be bound before the background init, because initChat uses listView,
		// faceContainer and recordTipView.
		initViews(getView());
		
		runInBackground(new ChatInitTask(this));
	}
	
	private void initViews(View contentView) {
		
		// Session id 100 gets no input bar at all.
		if(chatSession != null && chatSession.id == 100L){
			View bottomBar = contentView.findViewById(R.id.bar_bottom);
			bottomBar.setVisibility(View.GONE);
		}
		
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		recordTipView = (RecordTipView) contentView.findViewById(R.id.recording_container);
		recordingHintView = (TextView) contentView.findViewById(R.id.recording_hint);
		listView = (ListView) contentView.findViewById(R.id.list);
		inputEditText = (EditText) contentView.findViewById(R.id.et_sendmessage);
		keyboardModeButton = contentView.findViewById(R.id.btn_set_mode_keyboard);
		editTextLayout = (LinearLayout) contentView.findViewById(R.id.edittext_layout);
		voiceModeButton = contentView.findViewById(R.id.btn_set_mode_voice);
		sendButton = contentView.findViewById(R.id.btn_send);
		pressToSpeakButton = contentView.findViewById(R.id.btn_press_to_speak);
		pressToSpeakText = (TextView) contentView.findViewById(R.id.tv_press_to_speak);
		faceContainer = (LinearLayout) contentView.findViewById(R.id.ll_face_container);
		buttonContainer = (LinearLayout) contentView.findViewById(R.id.ll_btn_container);
		emoticonsNormalIcon = (ImageView) contentView.findViewById(R.id.iv_emoticons_normal);
		emoticonsCheckedIcon = (ImageView) contentView.findViewById(R.id.iv_emoticons_checked);
		moreButton = contentView.findViewById(R.id.btn_more);
		
		emoticonsNormalIcon.setVisibility(View.VISIBLE);
		emoticonsCheckedIcon.setVisibility(View.GONE);
		moreContainer = (ViewGroup) contentView.findViewById(R.id.more);
		// The recorder reports back through this fragment's AudioRecordListener methods such as
		// onRecordFinished and onRecordCancel.
		voiceRecorder = new com.fenvolin.im.audio.IMAudioRecorder();
		voiceRecorder.setListener(this);
		
		if (ImConfig.showRecommendProduct) {
			View recommendPicButton = contentView.findViewById(R.id.btn_recommend_product);
			recommendPicButton.setVisibility(View.VISIBLE);
		}

		// Limits typed input to 300 characters.
		inputEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(300) });
		editTextLayout.requestFocus();
		// 按住说话listener
		pressToSpeakButton.setOnTouchListener(new PressToSpeakTouchListener(this));
		// bindClickListeners later sets another click listener on the same EditText, and
		// setOnClickListener keeps only the last one, so EditTextClickListener is the one that
		// handles clicks.
		inputEditText.setOnClickListener(new InputTextClickListener(this));
		inputEditText.addTextChangedListener(new InputTextWatcher(this));
		listView.setOnTouchListener(new ListTouchListener(this));
		listView.setOnScrollListener(new ListScrollListener(this));
		//绑定监听器
		bindClickListeners(contentView);
	}

	/**
	 * Returns early without registering anything when conversation is still null; otherwise it
	 * loads the session, registers the IM listener and broadcast receiver, builds header, footer
	 * and adapter, requests history and attaches the emoji panel.
	 */
	final void initChat() {
		if (this.conversation == null) {
			logger.debug("can't find conversation refer userID:"
					+ chatSession.toString());
			return;
		}
		loadChatSession();

		// 以后收到消息，走这个通知
		ImManager.getInstance().addListener(messageListener);
		productReceiver = new ProductReceiver(this);
		// The refresh action is always in the filter; the push-notify action is added only for
		// chatType 1, and priority 10 orders this receiver among ordered-broadcast receivers.
		final String action = ImActionNames.getRefreshAction(getActivity());
		IntentFilter filter = new IntentFilter(action);
		if (chatType == 1) {
			final String pushNotifyAction = ImActionNames
					.getPushNotifyAction(getActivity());
			filter.addAction(pushNotifyAction);
		}
		filter.setPriority(10);
		getActivity().registerReceiver(productReceiver, filter);

		// Uses the conversation's own chatType, not the chatType field read from the arguments.
		if (conversation.chatType == 1) {
			imStateListener = new ImStateListener(this);
			ImNotifier.getInstance().addListener(imStateListener);
		}

		ViewGroup headerView = (ViewGroup) LayoutInflater.from(getActivity())
				.inflate(R.layout.lib_im_chat_listview_header, null);
		headerContainer = (ViewGroup) headerView.findViewById(R.id.im_listview_header);
		// Header and footer are added before setAdapter, which older ListView versions require.
		listView.addHeaderView(headerView, null, false);

		// 给ListView底部添加一个布局
		View footerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.lib_im_chat_foot_view, null);
		listView.addFooterView(footerView);

		// AudioHelper.create may return null; in that case onResume creates one again before
		// setting it current.
		audioHelper = AudioHelper.create(getActivity(), this.conversation,
				chatType, new AudioHelperCallback(this));
		if (audioHelper != null)
			AudioHelper.setCurrent(audioHelper);
		
		adapter = new HistoryAdapter(getActivity(), this.conversation, this);
		listView.setAdapter(adapter);

		adapter.setListener(new AdapterActionListener(this));
		
		loadHistory(this.conversation.session.id);
		
		recordTipView.setListener(this);
		//初始化表情面板
		EmojiSelectView faceView = new EmojiSelectView(getActivity());
		faceView.setListener(this);
		faceContainer.addView(faceView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		final Window window = getActivity().getWindow();
		// Starts with the soft keyboard hidden.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		//设置初始选中的是最后一项
		if(this.conversation.session.id != 100L){
			// Selecting adapter.getCount() scrolls to the newest message.
			listView.setSelection(adapter.getCount());
		}
	}

	com.fenvolin.im.audio.IMAudioRecorder voiceRecorder;

	private void runInBackground(final Runnable r) {
		// Wraps the runnable in a BackgroundTask tied to this fragment before handing it to
		// TaskRunner.
		TaskRunner.runInBackground(new BackgroundTask(this, r));
	}

	/**
	 * Builds a local product card of type 106 only when productID, productName and productLink are
	 * all non-empty, and adds it straight to the conversation instead of sending it through
	 * ImManager.
	 */
	final void insertProductFromArguments() {
		Bundle bundle = getArguments();
		if (bundle == null) {
			return;
		}
		ProductInfo2 product = new ProductInfo2();
		product.productId = bundle.getString("productID");
		product.productName = bundle.getString("productName");
		product.productLink = bundle.getString("productLink");
		if (!TextUtils.isEmpty(product.productId)
				&& !TextUtils.isEmpty(product.productName)
				&& !TextUtils.isEmpty(product.productLink)) {
			ImMessage message = ImMessage.create(106);
			message.session = this.chatSession;
			message.chatType = chatType;
			message.local = true;
			message.content = new ProductMessageContent(106, product);
			List<ImMessage> messages = new ArrayList<ImMessage>();
			messages.add(message);
			conversation.addMessages(messages);
		}
	}

	final void onSendClick(View v) {
		String content = inputEditText.getText().toString();
		// Whitespace-only input such as "   " is rejected with a toast and nothing is sent.
		if (content == null || TextUtils.isEmpty(content.trim())) {
			Toast.makeText(getActivity(),
					"不能发送空白信息", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!TextUtils.isEmpty(content)) {
			ImMessage message = ImMessage.create(1);
			message.chatType = chatType;
			message.content = new TextMessageContent(content);
			message.session = this.chatSession;
			// The field is cleared before sending, so the typed text survives only in the message
			// content.
			inputEditText.setText("");// 清空文字
			sendMessage(message);
			refreshAdapter();
		}
	}

	/**
	 * Sends one type-1000 message per product, in array order, and posts a single refresh after
	 * the loop; a null or empty array sends nothing.
	 */
	public void sendProducts(ProductInfo2[] prds) {
		if (prds == null || prds.length == 0)
			return;

		for (int i = 0; i < prds.length; i++) {
			ImMessage message = ImMessage.create(1000);
			message.chatType = chatType;
			message.session = this.chatSession;
			ProductsMessageContent content = new ProductsMessageContent(
					1000, prds[i]);
			message.content = content;
			sendMessage(message);
		}
		refreshAdapter();
	}
	
	/**
	 * Each path becomes its own type-2 image message; a null or empty array sends nothing.
	 */
	private void sendImages(String[] result) {
		if (result == null || result.length == 0)
			return;

		for (int i = 0; i < result.length; i++) {
			ImMessage message = ImMessage.create(2);
			message.chatType = chatType;
			message.session = this.chatSession;
			ImageMessageContent content = new ImageMessageContent();
			content.setLocalPath(result[i]);
			message.content = content;
			sendMessage(message);
		}
		refreshAdapter();
	}
	
	/**
	 * An empty path sends nothing; otherwise a type-3 voice message carries the duration, the
	 * local file and a fallback text taken from a string resource.
	 */
	private void sendVoice(final String recordPath, int duration) {
		if (!TextUtils.isEmpty(recordPath)) {
			ImMessage message = ImMessage.create(3);
			message.chatType = chatType;
			message.session = this.chatSession;
			VoiceMessageContent content = new VoiceMessageContent();
			content.setDuration(duration);
			content.setLocalPath(recordPath);
			content.setFallbackText(getActivity().getString( R.string.audio_version_no_support));
			message.content = content;
			sendMessage(message);
			
			refreshAdapter();
		}
	}

	private void sendMessage(ImMessage message) {
		ImManager.getInstance().sendMessage(message, new SendMessageCallback(this, message));
	}

	RecordTipView recordTipView;
	TextView recordingHintView;
	boolean recording = false;

	/**
	 * startRecording sends it message 0 each time a recording begins.
	 */
	VoiceHandler voiceHandler = new VoiceHandler(this);
	
	@Override
	public void onRecordFinished(File recordingFile, int duration) {
		// Recordings shorter than 1000 show the tip in state 2 and are not sent; for example 800
		// shows the tip, while 1500 hides it and sends the file.
		if (duration < 1000) {
			recordTipView.setVisibility(View.VISIBLE);
			recordTipView.setState(2);
		} else {
			recordTipView.setVisibility(View.GONE);
			sendVoice(recordingFile.getAbsolutePath(), duration);
		}
	}

	@Override
	public void onRecordCancel() {
		// Uses getActivity() as the context, so this callback assumes the fragment is still
		// attached.
		cancelRecording(getActivity());
	}

	@Override
	public void onRecordProgress(int current, int max) {

	}
	
	
	@Override
	public void onRecordStart() {
	}

	/**
	 * State 0 comes after a short-lived tip (too short, no volume): the tip goes away.
	 */
	@Override
	public void onStateChanged(int state) {
		if (state == 0) {
			recordTipView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRecordError(String msg) {
		// Hides the recording tip on error; no message is sent.
		if(recordTipView.getVisibility() == View.VISIBLE){
			recordTipView.setVisibility(View.GONE);
		}

	}

	final void refreshList() {
		// Posted to the main thread, so it can be called from background callbacks.
		MainThreadRunner.post(new RefreshTask(this));
	}

	private void refreshAdapter() {
		// Used after each send so the new outgoing message appears in the list.
		MainThreadRunner.post(new RefreshAfterSendTask(this));
	}
	
	/**
	 * Refreshes only when ImManager reports pending updates and the adapter exists.
	 */
	final void notifyDataChangedIfNeeded() {
		if (ImManager.getInstance().hasPendingUpdate()) {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		} 
	}
	
	public void onReservedClick(View v) {
	}
	
	@Override
	public void onEmojiSelected(Emoji emoji) {
		// Inserts the emoji as a span at the cursor, leaving the rest of the text as it is.
		SpannableString spanString = EmojiManager.getInstance().getSpannable(getActivity(), emoji.code, emoji.icon);
		int index = inputEditText.getSelectionStart();
		inputEditText.getText().insert(index, spanString);
	}
	
	/**
	 * Deletes a whole emoji code or a single character. When the char before the cursor is "]",
	 * everything from the last "[" before it up to the cursor is removed: "hi[smile]ok" with the
	 * cursor at 9 leaves "hiok". With the cursor at 0 nothing happens.
	 */
	@Override
	public void onEmojiDelete() {
		int selectionStart = inputEditText.getSelectionStart();
		String text = inputEditText.getText().toString();
		if(selectionStart>0){
			String body = text.substring(selectionStart-1, selectionStart);
			int tempEnd = text.lastIndexOf("[", selectionStart-1);
			if("]".equals(body) && tempEnd >= 0){
				inputEditText.getText().delete(tempEnd, selectionStart);
			}else{
				inputEditText.getText().delete(selectionStart - 1, selectionStart);
			}
		}
	}
	
	public void onTakePictureClick(View v) {
		// Checks run in this order: storage available, target file created, then enough free
		// space; any failing check shows a toast and the camera is not started.
		if (!StorageUtils.isExternalStorageAvailable()) {
			Toast.makeText(getActivity(), "存储卡不可用", Toast.LENGTH_SHORT).show();
			return;
		}
		photoFile = FileUtils.createFile(StorageUtils.getImageDir(), System.currentTimeMillis() + ".jpg");
		if (photoFile == null) {
			Toast.makeText(getActivity(), "拍照服务不可用", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (StorageUtils.isStorageLow()) {
			Toast.makeText(getActivity(), "存储空间太小，无法使用照相机功能", Toast.LENGTH_SHORT).show();
			return;
		}
		
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes to photoFile, which onActivityResult reads back under request code
		// 200.
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		startActivityForResult(cameraIntent, 200);
	}
	
	public void onPictureClick(View v){
		// Opens the image picker in mode 1 with up to 9 images; the chosen paths come back as the
		// "images" extra under request code 100.
		Intent intent = new Intent(getActivity(), ChooseImageActivity.class);
		intent.putExtra("mode", 1);
		int maxCount = 9;
		intent.putExtra("max_count", maxCount);
		startActivityForResult(intent, 100);
	}
	
	public void onProductClick() {
		Intent intent = new Intent(ImActionNames.getSelectProductAction(getActivity()));
		intent.putExtra("from", "im");
		// The product picker starts only if some activity resolves the intent; otherwise the click
		// does nothing.
		boolean canSelectProduct = TaskRunner.isIntentAvailable(getActivity(), intent);
		if (canSelectProduct) {
			startActivityForResult(intent, 300);
		}
	}
	
	public void onTextInputClick(View v){
		// The keyboard is hidden first and the text input is restored by a task posted 300 ms
		// later.
		hideKeyboard();
		Handler handler = new Handler();
		handler.postDelayed(new TextInputDelayedTask(this),300);
	}
	
	public void onEmoticonsNormalClick(View v){
		// Switches back from the emoji panel: the button container returns, the emoji and more
		// panels close and the keyboard opens.
		emoticonsNormalIcon.setVisibility(View.VISIBLE);
		emoticonsCheckedIcon.setVisibility(View.GONE);
		buttonContainer.setVisibility(View.VISIBLE);
		faceContainer.setVisibility(View.GONE);
		moreContainer.setVisibility(View.GONE);
		showKeyboard();
	}
	
	public void onMoreClick(View v){
		// A hidden panel opens through a task posted 300 ms after the keyboard is hidden; a
		// visible panel showing emojis switches back to the buttons, and one showing buttons
		// closes.
		if (moreContainer.getVisibility() == View.GONE) {
			hideKeyboard();
			Handler handler = new Handler();
			handler.postDelayed(new MorePanelDelayedTask(this), 300);
		}else{
			if (faceContainer.getVisibility() == View.VISIBLE) {
				faceContainer.setVisibility(View.GONE);
				buttonContainer.setVisibility(View.VISIBLE);
				emoticonsNormalIcon.setVisibility(View.VISIBLE);
				emoticonsCheckedIcon.setVisibility(View.GONE);
			}else{
				moreContainer.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Shows the send button only when the input already has text, otherwise the more button, then
	 * focuses the input.
	 */
	final void showTextInput(){
		
		editTextLayout.setVisibility(View.VISIBLE);
		voiceModeButton.setVisibility(View.VISIBLE);
		pressToSpeakButton.setVisibility(View.GONE);

		if (TextUtils.isEmpty(inputEditText.getText())) {
			moreButton.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.GONE);
		} else {
			moreButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
		}
		inputEditText.requestFocus();
	}
	
	public void onListClick(View v){
		// Scrolls to the last item and closes the more panel if it is open.
		listView.setSelection(listView.getCount());
		if (moreContainer.getVisibility() == View.VISIBLE) {
			moreContainer.setVisibility(View.GONE);
			emoticonsNormalIcon.setVisibility(View.VISIBLE);
			emoticonsCheckedIcon.setVisibility(View.GONE);
		} 
	}
	
	public void onKeyboardModeClick(View v) {
		// v is the keyboard button itself, hidden because the voice button takes its place.
		v.setVisibility(View.GONE);
		editTextLayout.setVisibility(View.VISIBLE);
		moreContainer.setVisibility(View.GONE);
		voiceModeButton.setVisibility(View.VISIBLE);
		pressToSpeakButton.setVisibility(View.GONE);

		if (TextUtils.isEmpty(inputEditText.getText())) {
			moreButton.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.GONE);
		} else {
			moreButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
		}
		inputEditText.requestFocus();
	}
	
	public void onVoiceModeClick(final View v) {
		// Hides the keyboard, then switches to voice mode in a task posted 300 ms later with the
		// clicked view.
		hideKeyboard();
		Handler handler = new Handler();
		handler.postDelayed(new VoiceModeDelayedTask(this, v),300);
	}
	
	/**
	 * hidden is set in onHiddenChanged(), so a hidden fragment skips the adapter refresh here.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Runs even before the conversation has loaded; saveReadMark does nothing while
		// conversation is null.
		saveReadMark();
		if (!hidden) {
			notifyDataChangedIfNeeded();
		}
		if (conversation != null) {
			// Passes the unread count from getUnreadCount as updateChatTitle's memberCount
			// argument.
			updateChatTitle(chatSession.getName(), getUnreadCount());
			conversation.setActive(true);
		}
		// Sets the chatting flag on ImManager on every resume.
		ImManager.getInstance().setChatting(true);

		if (audioHelper == null) {
			audioHelper = AudioHelper.create(getActivity(),
					conversation, chatType, new ResumeAudioCallback(this));
		}
		// Called even when create returns null, so the current helper may be set to null.
		AudioHelper.setCurrent(audioHelper);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Clears unread state again on leaving, so messages received while the screen was open are
		// not left counted.
		saveReadMark();
		if (audioHelper != null)
			audioHelper.pause();
		// Marks the conversation inactive, paired with setActive(true) in onResume.
		if (conversation != null)
			conversation.setActive(false);
	}
	
	/**
	 * Runs from onResume(), onPause() and when the conversation loads (ChatInitTask). The local unread count is
	 * zeroed every time, and the server read mark is sent only for chatType 0.
	 */
	void saveReadMark() {
		if (conversation != null) {

			// Zeroes the local unread count on every call, whatever the chat type.
			conversation.setUnreadCount(0, true);
			// 发送consume消息
			if (chatType == 0) {
				ReadMarkRequest request = RequestFactory.createReadMarkRequest(conversation
						.session
						.id);
				ImManager.getInstance().sendRequest(request);
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 100, 200 and 300 match the picker, camera and
		// product intents started in this class.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 100) {
				sendImages(data.getStringArrayExtra("images"));
			} else if (requestCode == 200) {
				// Relies on photoFile having been set by onTakePictureClick or restored in
				// onCreate.
				String[] result = new String[] {photoFile.getPath()};
				sendImages(result);
			} else if (requestCode == 300) {
				String productString = data
						.getStringExtra("product_str");
				if (!TextUtils.isEmpty(productString)) {
					parseProducts(productString);
				}
			}
		}
	}
	
	/**
	 * Each array element becomes a ProductInfo2, with optString giving "" for missing keys; if
	 * parsing fails partway, the products read before the failure are still sent, and an empty
	 * list sends nothing because sendProducts returns on length 0.
	 */
	private void parseProducts(String productsStr){
		List<ProductInfo2> products = new ArrayList<ProductInfo2>();
		try{
			JSONArray productsArray = new JSONArray(productsStr);
			for(int i=0;i<productsArray.length();i++){
				JSONObject productJson = productsArray.getJSONObject(i);
				ProductInfo2 product = new ProductInfo2();
				product.productId = productJson.optString("productID");
				product.productLink = productJson.optString("productLink");
				product.productName = productJson.optString("productName");
				product.shopName = productJson.optString("shopName");
				product.price = productJson.optString("price");
				product.productUrl = productJson.optString("productUrl");
				products.add(product);
			}
		}catch(Exception e){
		}
		ProductInfo2[] prds = new ProductInfo2[products.size()];
		products.toArray(prds);
		sendProducts(prds);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		// The receiver exists only if initChat ran, and unregistering needs the activity still
		// attached.
		if (productReceiver != null && getActivity() != null) {
			getActivity().unregisterReceiver(productReceiver);
		}
		if (conversation != null) {
			ImManager.getInstance().removeListener(messageListener);
			// Detaches the conversation listener before the conversation is released further down.
			conversation.setListener((ConversationListener) null);
		}

		if (imStateListener != null) {
			ImNotifier.getInstance().removeListener(imStateListener);
		}
		
		// The adapter is dropped before the conversation it was built on is released.
		listView.setAdapter(null);
		adapter = null;

		if (conversation != null) {
			conversation.release();
		}
		// Releases whichever AudioHelper is current, set in initChat or onResume.
		AudioHelper.releaseCurrent();
		
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		this.hidden = hidden;
		if (!hidden) {
			notifyDataChangedIfNeeded();
		}
	}

	void startRecording(Context context) throws IOException {
		// If start throws IOException, the tip is never shown and recording stays false.
		voiceRecorder.start(context);

		recordTipView.resetState();
		recordTipView.setVisibility(View.VISIBLE);
		recordTipView.startTimer();
		recording = true;
		
		// Message 0 is sent to voiceHandler after the tip and timer are running.
		voiceHandler.sendEmptyMessage(0);
	}
	
	final void hideKeyboard() {
		// Skipped when the window's soft input mode equals STATE_HIDDEN, and also when no view has
		// focus, since a window token is needed.
		if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getActivity().getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	private void showKeyboard() {
		inputMethodManager.showSoftInput(inputEditText, 0);
	}
	
	void stopRecording(Context context) {
		if (voiceRecorder != null) {
			// hidden first: the finish, reported at once, shows the too-short tip
			recordTipView.setVisibility(View.GONE);
			voiceRecorder.stop(context);

			// The timer stops only after the recorder has been stopped.
			recordTipView.stopTimer();

			recording = false;
		}
	}

	void cancelRecording(Context context) {
		// Cancels the recording and stops the timer; unlike stopRecording it does not check
		// voiceRecorder for null.
		voiceRecorder.cancel(context);

		recordTipView.stopTimer();

		recording = false;
	}
	
	/**
	 * With a presenter set, chatType 0 reports the session's singleFlag and any other type its
	 * groupFlag; without a presenter nothing happens.
	 */
	private void sendToPresenter(String extraUserId) {
		if (chatPresenter != null) {
			if (chatType == 0) {
				chatPresenter.onTitleChanged(extraUserId, isSingleFlagSet());
			} else {
				chatPresenter.onTitleChanged(extraUserId, isGroupFlagSet());
			}
		}
	}

	private boolean isGroupFlagSet() {
		ConversationFlags flags = conversation.session.flags;
		// A session without flags counts as not set.
		return flags != null ? flags.groupFlag : false;
	}
	
	private boolean isSingleFlagSet() {
		ConversationFlags flags = conversation.session.flags;
		return flags != null ? flags.singleFlag : false;
	}

	/**
	 * Session id 100 is never loaded; every other session loads with loadFromDB set to true and
	 * ConversationLoadCallback receiving the result.
	 */
	private void loadChatSession() {

		boolean loadFromDB = true;

		// 拉取会话信息
		if (chatSession.id != 100L) {
			ConversationManager.loadConversation(chatSession.id, chatType,
					new ConversationLoadCallback(this), loadFromDB);
		}
	}
	
	void updateChatTitle(String chatTitle, int memberCount) {
		// Posted to the main thread because it can be called from load callbacks.
		MainThreadRunner.post(new UpdateTitleTask(this, chatTitle, memberCount));
	}
	
	final int getUnreadCount() {
		int unreadCount = 0;
		// Chat type 0 always gives 0; other types cast the session to ConversationInfo and count
		// its messages list, so a group session holding 3 messages gives 3 and a null list gives
		// 0.
		if (conversation.chatType != 0) {
			ConversationInfo conversationInfo = (ConversationInfo) conversation
					.session;
			List<ImMessage> messages = conversationInfo.messages;
			unreadCount = messages == null ? 0 : messages.size();
		}
		return unreadCount;
	}

	final String getTitleWithCount(String title, int unreadCount) {
		// ("Team", 3) gives "Team(3)", while ("Team", 0) gives "Team".
		return unreadCount > 0 ? (title + "(" + unreadCount + ")") : title;
	}

	private void loadHistory(final long id) {
		// History is requested only when neither the id nor the session id is 100, ImHelper allows
		// it and the chat type is not 1.
		if (id != 100L && ImHelper.shouldLoadHistory(id, true) && this.conversation.chatType != 1 && this.conversation.session.id != 100L) {
			logger.error("start to load history message, participantID:"+id);
			// Passes Long.MAX_VALUE for both bounds and a page size of 20; the reply goes to
			// ChatHistoryLoadCallback with the same id.
			ReadMarkRequest request = RequestFactory.createHistoryRequest(id,
					Long.MAX_VALUE,
					Long.MAX_VALUE, 20);
			ImManager.getInstance().sendRequest(request,
					new ChatHistoryLoadCallback(this, id));
		}

	}
	
	/**
	 * Each id must exist in the layout, because findViewById returning null would throw here.
	 */
	private void bindClickListeners(View contentView){
		contentView.findViewById(R.id.btn_set_mode_voice).setOnClickListener(
				new VoiceModeClickListener(this));
		contentView.findViewById(R.id.btn_set_mode_keyboard).setOnClickListener(
				new KeyboardModeClickListener(this));
		contentView.findViewById(R.id.et_sendmessage).setOnClickListener(
				new EditTextClickListener(this));
		contentView.findViewById(R.id.iv_emoticons_normal).setOnClickListener(
				new EmoticonsNormalClickListener(this));
		contentView.findViewById(R.id.iv_emoticons_checked).setOnClickListener(
				new EmoticonsCheckedClickListener(this));
		contentView.findViewById(R.id.btn_more).setOnClickListener(new MoreClickListener(this));
		contentView.findViewById(R.id.btn_send).setOnClickListener(new SendClickListener(this));
		contentView.findViewById(R.id.btn_take_picture).setOnClickListener(new TakePictureClickListener(this));
		contentView.findViewById(R.id.btn_recommend_product).setOnClickListener(new RecommendProductClickListener(this));
		contentView.findViewById(R.id.btn_picture).setOnClickListener(new PictureClickListener(this));
		contentView.findViewById(R.id.btn_video).setOnClickListener(new VideoClickListener(this));
	}
	
	final boolean isNotLoggedIn() {
		// Starts as true: with checkLogin off, or a null or empty session map, the result is true;
		// otherwise it is true only when "islogin" equals "0".
		boolean notLoggedIn = true;
		if (ImConfig.checkLogin) {
			final Map<String, String> userSession = com.fenvolin.account.UserSession.getUserInfo();
			if (userSession != null && userSession.size() > 0)
				notLoggedIn = "0".equals(userSession.get("islogin"));
		}
		return notLoggedIn;
	}
	
	private void showSendPermissionTip(int messageType) {
		// A configured loginHandler takes every message type; without one, only types 2 and 3 show
		// a toast.
		if (ImConfig.loginHandler != null) {
			ImConfig.loginHandler.requireLogin(messageType);
		} else {
			if (messageType == 2) {
				Toast.makeText(getActivity(), "必须登录以后才可以发送图片",
						Toast.LENGTH_SHORT).show();
			} else if (messageType == 3) {
				Toast.makeText(getActivity(), "必须登录以后才可以发送视频",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	public static boolean isDoubleClick() {
		long currentTime = System.currentTimeMillis();
		long interval = currentTime - lastClickTime;
        // 快速点击判断
        if (interval <= minClickInterval && interval >= 0) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
	}
	
}
