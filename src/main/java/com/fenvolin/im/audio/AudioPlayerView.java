/*
 * A voice-message bubble that shows playback state and a duration label and sizes itself by clip
 * length. The constructor picks the send or receive layout from a style attribute. bind must run
 * before a tap or refresh, since both use the bound message. refresh copies the content's played
 * flag and numeric state into the view.
 */
package com.fenvolin.im.audio;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.lib.im.ImMessage;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.content.VoiceMessageContent;
import com.fenvolin.lib.im.util.ImHelper;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.util.ScreenUtils;

/**
 * 用于显示留言的播放
 */
public class AudioPlayerView extends FrameLayout implements View.OnClickListener{
	
	private static final Logger logger = ImHelper.getLogger();
	private View loadingView;
	private View playView;
	private ImageView playingView;
	
	private ImMessage message;
	private VoiceMessageContent audioContent;
	private AudioCallback listener;
	/**
	 * The send layout is used unless the attribute says receive, compared ignoring case.
	 */
	private String styleType = "send";
	private TextView lengthView;

	public AudioPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.im_AudioPlayerView);
		if(a.hasValue(R.styleable.im_AudioPlayerView_audioPlayerStyleType)){
			styleType = a.getString(R.styleable.im_AudioPlayerView_audioPlayerStyleType);
		}
		a.recycle();
		
		int rootLayoutId = R.layout.lib_im_audio_player_send;
		if("receive".equalsIgnoreCase(styleType)){
			rootLayoutId = R.layout.lib_im_audio_player_receive;
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(rootLayoutId, this);
		loadingView = findViewById(R.id.loading);
		playView = findViewById(R.id.play);
		playingView = (ImageView)findViewById(R.id.playing);
		lengthView = (TextView)findViewById(R.id.im_id_audio_length);
		
		loadingView.setVisibility(View.GONE);
		playView.setVisibility(View.VISIBLE);
		playingView.setVisibility(View.GONE);
		
		this.setOnClickListener(this);
	}
	
	public void updateReadState(boolean isPlayed){
		// The unread marker may be absent from the inflated layout, so a missing view is skipped.
		View playStateView = findViewById(R.id.im_id_audio_readed);
		if(playStateView!=null){
			playStateView.setVisibility(isPlayed?View.GONE:View.VISIBLE);
		}
	}
	
	public void bind(ImMessage message, int length, AudioCallback listener) {
		this.message = message;
		this.audioContent = (VoiceMessageContent) message.content;
		this.listener = listener;
		
		lengthView.setVisibility(View.GONE);
		if (length > 0) {
			// Length is in milliseconds and is rounded to whole seconds; for example, 2600 becomes
			// 3".
			lengthView.setText(Math.round(length / (double) 1000) + "\"");
			lengthView.setVisibility(View.VISIBLE);
		}
		
		View rootView = findViewById(R.id.im_id_audio_root);
		int screenWidth = ScreenUtils.getScreenWidth(getContext());
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)rootView.getLayoutParams();
		// Width grows linearly from 2/12 of the screen at 0 ms, adding 5/12 per 60000 ms. For
		// example, a 1080 px screen and 30000 ms give 180 + 225 = 405 px.
		int baseWidth = screenWidth*2/12;
		int deltaWidth = screenWidth*5*length/(60000*12);
		layoutParams.width = baseWidth + deltaWidth;
		rootView.setLayoutParams(layoutParams);
	}

	@Override
	public void onClick(View v) {
		// Clickability is off only while the synchronous play call runs and is restored right
		// after it returns.
		setClickable(false);
		AudioHelper.getInstance().play(message, listener);
		setClickable(true);
	}

	public void updateState(int state) {
		// States 1, 3 and 5 show the play icon, 2 and 6 show the loading view, and 4 shows the
		// playing animation; any other value leaves the views as they are.
		switch(state){
		case 1:
		case 3:
		case 5:
			loadingView.setVisibility(View.GONE);
			playView.setVisibility(View.VISIBLE);
			playingView.setVisibility(View.GONE);
			break;
		case 2:
		case 6:
			loadingView.setVisibility(View.VISIBLE);
			playView.setVisibility(View.GONE);
			playingView.setVisibility(View.GONE);
			break;
		case 4:
			loadingView.setVisibility(View.GONE);
			playView.setVisibility(View.GONE);
			playingView.setVisibility(View.VISIBLE);
			// A drawable that is not an AnimationDrawable, or null, throws here and is ignored,
			// leaving the static image.
			try {
				((AnimationDrawable)playingView.getDrawable()).start();
			} catch (Exception e) {
				// 动画启动失败时忽略
			}
			break;
		default:
			break;
		}
	}
	
	public void refresh() {
		// A message marked read counts as played even if the content says otherwise.
		boolean isPlayed = message.read?true:audioContent.isPlayed();
		updateReadState(isPlayed);
		updateState(audioContent.state);
	}
}
