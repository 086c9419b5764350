/*
 * Message center with two entries, chat messages and feed messages, each showing an unread badge.
 * onCreate fills the badges from CounterStore under "im_msg" and "feed_message" and registers
 * countChangedReceiver for the count-changed broadcast; onDestroy unregisters it. The chat entry
 * opens WebViewActivity in chat-list mode, and the feed entry opens FeedMessageListActivity.
 */
package com.elvevik.fenvolin.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.util.CounterStore;

/**
 * 消息中心Activity
 *
 *
 */
public class MessageCenterActivity extends BaseActivity implements OnClickListener {

	private TextView imCountView;
	private TextView feedCountView;
	/**
	 * Built with this activity; it stays registered from onCreate until onDestroy.
	 */
	private BroadcastReceiver countChangedReceiver = new CountChangedReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_center_activity);
		
		View imView = findViewById(R.id.im);
		imView.setOnClickListener(this);
		imCountView = (TextView) imView.findViewById(R.id.im_count);
		
		
		View feedView = findViewById(R.id.feed_message);
		feedView.setOnClickListener(this);
		feedCountView = (TextView) feedView.findViewById(R.id.feed_count);
		
		findViewById(R.id.back).setOnClickListener(backListener);
		
		updateImCount(CounterStore.getInstance().getCount("im_msg"));
		updateFeedCount(CounterStore.getInstance().getCount("feed_message"));
		
        // A broadcast must carry both this action and the default category to match. Registration
        // goes through the activity's broadcast manager, and onDestroy must unregister from that
        // same manager.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.fenvolin.action.COUNT_CHANGED");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        getBroadcastManager().registerReceiver(countChangedReceiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		getBroadcastManager().unregisterReceiver(countChangedReceiver);
	}

	/**
	 * Package-visible badge updaters, one per entry; both go through setBadgeCount.
	 */
	final void updateImCount(int count) {
		setBadgeCount(imCountView, count);
	}

	final void updateFeedCount(int count) {
		setBadgeCount(feedCountView, count);
	}

	/**
	 * Counts above 99 are capped: 150 shows "99+" and 7 shows "7". Zero or a negative count hides
	 * the badge.
	 */
	private void setBadgeCount(TextView badgeView, int count) {
		if (count > 0) {
			badgeView.setText(count > 99 ? "99+" : String.valueOf(count));
			badgeView.setVisibility(View.VISIBLE);
		} else {
			badgeView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		int resId = v.getId();
		if (resId == R.id.im) {
			openImChat();
		} else if (resId == R.id.feed_message) {
			openFeedMessageList();
		}
	}

	/**
	 * The extras tell WebViewActivity to open in chat mode, showing the conversation list under a
	 * fixed title.
	 */
	private void openImChat() {
		Intent intent = new Intent(this, WebViewActivity.class);  
        intent.putExtra("url", "http://api.m.shopping.example/jump/chat/myinfo.do");
        intent.putExtra("title", "消息中心");
        intent.putExtra("is_im", true);
        intent.putExtra("is_im_list", true);
        startActivity(intent);
	}
	
	private void openFeedMessageList() {
		Intent intent = new Intent(this, FeedMessageListActivity.class);
		startActivity(intent);
	}
	
}
