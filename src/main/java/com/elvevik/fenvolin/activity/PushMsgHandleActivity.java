/*
 * A screen with no layout that handles a push message. It reads a JumpEntityInfo from the
 * "jumpInfo" extra, builds the matching jump with JumpEntityFactory and calls sendStatsAndJump. It
 * then finishes on every path.
 */
package com.elvevik.fenvolin.activity;

import android.app.Activity;
import android.os.Bundle;

import com.elvevik.fenvolin.jump.AbsJumpEntity;
import com.elvevik.fenvolin.jump.JumpEntityFactory;
import com.elvevik.fenvolin.jump.AbsJumpEntity.JumpEntityInfo;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

/**
 * 专门处理push消息事件的activity
 *
 */
public class PushMsgHandleActivity extends Activity {
	private static final Logger LOG = LoggerFactory.getLogger("push");
	/**
	 * Public static values defaulting to 0 and -1; this class never writes them.
	 */
	public static long lastPushTime = 0;
	public static int lastPushId=-1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent() != null) {
			//读取jumpEntity数据
			JumpEntityInfo jumpEntityInfo = (JumpEntityInfo) getIntent().getSerializableExtra("jumpInfo");
			// Without jump data it finishes and returns before the factory is called.
			if (jumpEntityInfo == null) {
				finish();
				return;
			}
			AbsJumpEntity jumpEntity = JumpEntityFactory.create(this, jumpEntityInfo);
			if (jumpEntity != null) {
				jumpEntity.sendStatsAndJump();
			} else {
				// Reached when the factory returns null for the given info; only a warning is
				// logged.
				LOG.warn("can't find jump entity，jumpEntityInfo is null");
			}
		}
		finish();
	}
	
	

}
