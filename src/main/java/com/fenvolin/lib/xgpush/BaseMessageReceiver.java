/*
 * Receives callbacks from the XG push SDK, forwarding token, tag-failure and pass-through message
 * events to PushDispatcher under the XINGE push type and only logging the rest. A failed tag
 * delete is cached as a fail tag and a failed tag set removes the tag from that cache, so the two
 * results keep the cache in step.
 */
package com.fenvolin.lib.xgpush;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.push.PushConstants;
import com.fenvolin.lib.push.PushDispatcher;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.qualator.hack.Hack;

public class BaseMessageReceiver extends XGPushBaseReceiver {
	private static Logger logger = LoggerFactory.getLogger("push");

	static {
		// Boolean.FALSE unboxes to false, so this print never runs; only the reference to Hack
		// remains.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
		logger.info("xg-onNotifactionShowedResult");
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null)
			return;
		// Across these callbacks an errorCode of 0 means success and any other value is logged as
		// a failure with the code.
		if (errorCode == 0) {
			logger.info("xg-unregister success");
		} else {
			logger.warn("xg-unregister fail:[" + errorCode + "]");
		}
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tag) {
		if (context == null)
			return;
		if (errorCode == 0) {
			logger.info("xg-set tag[" + tag + "] success");
		} else {
			// 设置Tag失败时从失败缓存移除该Tag（同小米通道）
			PushDispatcher.removeFailTag(context, PushConstants.PushType.XINGE, tag);
			logger.warn("xg-set tag[" + tag + "] fail[" + errorCode + "]");
		}
	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tag) {
		if (context == null)
			return;
		if (errorCode == 0) {
			logger.info("xg-delete tag[" + tag + "] success");
		} else {
			// 删除Tag失败时缓存该Tag，下次设置标签时再删除
			PushDispatcher.addFailTag(context, PushConstants.PushType.XINGE, tag);
			logger.warn("xg-delete tag[" + tag + "] fail[" + errorCode + "]");
		}
	}

	// 通知点击回调 actionType=2为该消息被清除，actionType=0为该消息被点击
	@Override
	public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
		if (context == null || message == null) {
			return;
		}
		// Action types other than 0 and 2 fall through both branches and are ignored.
		if (message.getActionType() == 0) {
			// 通知在通知栏被点击
			logger.info("xg-notifaction opened");
		} else if (message.getActionType() == 2) {
			// 通知被清除
			logger.info("xg-notifaction cleared");
		}
	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		if (errorCode == 0) {
			String token = message.getToken();
			// A null or empty token is not dispatched, yet the log line below still runs and
			// prints it.
			if (!TextUtils.isEmpty(token)) {
				PushDispatcher.handleNewToken(context, PushConstants.PushType.XINGE, token); // 保存 token
			}
			logger.info("xg-has receive new token："+token);
		} else {
			logger.warn("xg-register fail[" + message + "]-[" + errorCode + "]");
		}
	}

	// 消息透传
	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		// Unlike the other callbacks, context is not null-checked here; it goes to the dispatcher
		// as received, with false as the last argument.
		if (message != null) {
			PushDispatcher.onPushReceived(context, PushConstants.PushType.XINGE, message.getContent(), false);
		}
	}
}
