/*
 * Routes push tokens and push messages arriving from several channels, and reports tokens through
 * a delegate the app supplies. A new token is compared with the one stored in PushTokenStore. On a
 * change it is saved, the channel's tags are reapplied, and a forced report is scheduled five
 * seconds later; that report runs on PushExecutor and ends in doReportTokens. An incoming message
 * first passes the channel filter in onPushReceived. dispatchPushData then checks it against
 * PushMessageStore on PushExecutor and hands it to the PushHandler on the main thread. Registered
 * channels, enable flags and the report and tag timestamps live in PushPreferences.
 */
package com.fenvolin.lib.push;

import android.content.Context;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.monitor.MonitorFacade;
import com.fenvolin.lib.push.PushConstants.PushType;
import com.fenvolin.net.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PushDispatcher {

	private static final Logger2 logger = LoggerFactory.getLogger("kdpush");
	/**
	 * Set by the report delegate's callbacks: true after a success, false after an error. An
	 * unforced report with unchanged tokens can be skipped only while it is true. It is held in
	 * memory only, so it starts false in each process.
	 */
	private static boolean tokenReported = false;
	/**
	 * Token list given to the last report attempt that passed the skip check. It is compared with
	 * List.equals, element by element through PushTokenInfo.equals.
	 */
	private static List<PushTokenInfo> lastReportedTokens;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	/**
	 * 处理最新的token结果
	 */
	public static void handleNewToken(Context context, PushType pushType, String token) {
		// The report comes before the log line. reportToken ignores an empty token and does
		// nothing more when the token equals the stored one.
		reportToken(context, pushType, token);
		logger.debug("receive new token：[" + token + "]-[" + pushType.getPushName() + "]-[" + PushUtils.getProcessName(context) + "]");
	}

	/**
	 * 推送数据接收方
	 */
	public static void onPushReceived(final Context context, final PushType pushType, final String pushData, final boolean hasNotified) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("channel", pushType.getPushName());
		MonitorFacade.recordEvent("push_receive", params, true);
		// 如果小米通道开启，直接丢掉其他通道推送
		if (isChannelEnabled(context, PushType.XIAOMI) && !pushType.equals(PushType.XIAOMI) && isFilteredOut(context, pushData, pushType)) {
			// A dropped message is still passed to the handler's onPushTokenReceived on the main
			// thread, the same callback used for repeats. It never reaches onPushTokenStatus.
			final PushHandler pushHandler = PushManager2.getInstance(context).getPushHandler();
			if (pushHandler != null) {
				PushUtils.postOnMainThread(new Runnable() {
					@Override
					public void run() {
						pushHandler.onPushTokenReceived(pushType, pushData);
					}
				});
			}
			logger.error("Receive push messages, but xiaomi channel is turned on, dropped");
			return;
		}
		dispatchPushData(context, pushType, pushData, hasNotified);
		logger.debug("receive push data：[" + pushData + "]-[" + pushType.getPushName() + "]-[" + hasNotified + "]");
	}
	
	/**
	 * 设置标签失败
	 */
	public static void addFailTag(Context context, PushType pushType, String tag) {
		PushTagStore.saveFailTag(context, pushType, tag);
	}

	/**
	 * 保存通道列表
	 */
	public static void saveRegisterChannels(Context context, List<PushChannel> channels) {
		if (channels == null || channels.size() == 0) return;
		String channelStr = "";
		for (int i=0; i<channels.size(); i++) {
			// Null entries are skipped. Two channels named A and B build "A,B," here, and the
			// trailing comma is cut below to store "A,B".
			if (channels.get(i) != null) channelStr += channels.get(i).getPushType().getPushName() + ",";
		}
		// Reached when every entry was null; the stored value is then left as it was.
		if (channelStr.length() == 0) return;
		PushPreferences.putString(context, "key_register_channel", channelStr.substring(0, channelStr.length()-1));
	}

	/**
	 * 获取已经注册的推送通道
	 */
	public static List<PushType> getRegisteredChannels(Context context) {
		List<PushType> channels = new ArrayList<PushType>();
		String channelStr = PushPreferences.getString(context, "key_register_channel");
		if (TextUtils.isEmpty(channelStr)) {
			return channels;
		}
		
		// Each piece must be a name that PushType.valueOf accepts, or valueOf throws
		// IllegalArgumentException. A missing or empty stored value has already returned an empty
		// list above.
		String[] channelArray = channelStr.split(",");
		for (int i=0; i<channelArray.length; i++) {
			channels.add(PushType.valueOf(channelArray[i]));
		}
		return channels;
	}

	/**设置标签成功
	 */
	public static void removeFailTag(Context context, PushType pushType, String tag) {
		PushTagStore.removeFailTagItem(context, pushType, tag);
	}

	/**
	 * 获取推送通道状态
	 */
	public static boolean isChannelEnabled(Context context, PushType pushType) {
		List<PushType> pushChannels = getRegisteredChannels(context);
		if (pushChannels != null && pushChannels.contains(pushType)) {
			// A registered channel counts as enabled until setChannelEnabled stores false. An
			// unregistered channel is disabled whatever its flag says.
			return PushPreferences.getBooleanOrDefault(context, "key_push_enable_" + pushType.getPushType(), true);
		}else {
			return false;
		}
	}

	/**
	 * 更改推送通道状态
	 */
	public static void setChannelEnabled(Context context, PushType pushType, boolean enabled) {
		// Uses the same key as isChannelEnabled, built from the numeric getPushType() and not from
		// the name. saveRegisterChannels does not touch this key.
		PushPreferences.putBoolean(context, "key_push_enable_" + pushType.getPushType(), enabled);
	}

	/**
	 * Runs on the single PushExecutor thread. saveReceived inserts within this task, so the same
	 * message queued behind it is seen as a repeat.
	 */
	private static void dispatchPushData(final Context context, final PushType pushType, final String pushData, final boolean hasNotified) {
		PushExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					PushMessageStore pushMessageHelper = PushMessageStore.getInstance(context);
					// If the payload wraps its fields in an info object, that inner object is what
					// gets checked and stored. Unparsable JSON jumps to the catch, so the message
					// is neither stored nor handed on.
					JSONObject pushJsonObj = new JSONObject(pushData);
					if (pushJsonObj.has("info")) {
						pushJsonObj = pushJsonObj.optJSONObject("info");
					}

					final PushHandler pushHandler = PushManager2.getInstance(context).getPushHandler();
					// Repeats are ignored only on non-Xiaomi channels. A Xiaomi message is stored
					// again and delivered to onPushTokenStatus even when it matches an earlier
					// one.
					if (pushMessageHelper.hasReceived(context, pushJsonObj) && !pushType.equals(PushType.XIAOMI)) {
						if (pushHandler != null) {
							PushUtils.postOnMainThread(new Runnable() {
								@Override
								public void run() {
									pushHandler.onPushTokenReceived(pushType, pushData);
								}
							});
						}
						logger.error("receive repeat message");
					}else {
						pushMessageHelper.saveReceived(context, pushJsonObj);
						if (pushHandler != null) {
							PushUtils.postOnMainThread(new Runnable() {
								@Override
								public void run() {
									pushHandler.onPushTokenStatus(pushType, pushData, hasNotified);
								}
							});
						}
						// push_show is counted only when hasUserSession returns true.
						if (hasUserSession()) {
							Map<String, String> params = new HashMap<String, String>();
							params.put("channel", pushType.getPushName());
							MonitorFacade.recordEvent("push_show", params, true);
						}
					}
				}catch (Exception e) {
					logger.errorWithThrowable("receive push error", e);
				}
			}
		});
	}

	/**
	 * Returns false only when the net params are non-empty and both kduss and wduss are empty; a
	 * null or empty map gives true. For example, {kduss:"", wduss:"x"} gives true and {kduss:""}
	 * gives false.
	 */
	private static boolean hasUserSession() {
		Map<String, String> customerHeader = DeviceInfo.getNetParams();
		if (customerHeader != null && customerHeader.size() > 0) {
			String kduss = customerHeader.get("kduss");
			if (TextUtils.isEmpty(kduss)) {
				String wduss = customerHeader.get("wduss");
				if (TextUtils.isEmpty(wduss)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 推送数据的ch字段不包含该通道时返回true
	 */
	private static boolean isFilteredOut(Context context, String pushData, PushType pushType) {
		// Starts as true, so a parse failure counts as filtered out.
		boolean isFilteredOut = true;
		try {
			JSONObject pushJsonObj = new JSONObject(pushData);
			if (pushJsonObj.has("info")) {
				pushJsonObj = pushJsonObj.optJSONObject("info");
			}
			// A missing ch reads as 0.
			int channels = pushJsonObj.optInt("ch");
			// Both sides are cut to a byte and then masked. With ch 5 (binary 101) and a channel
			// value of 4, 5&4 = 4, which is equal, so the message is kept. With a value of 2 the
			// result is 0, so it is filtered. A ch of 0 filters every channel whose value is
			// non-zero.
			isFilteredOut = !((((byte)channels) & (byte)pushType.getPushType()) == pushType.getPushType());
		}catch (Exception e){

		}
		return isFilteredOut;
	}

	private static void reportToken(final Context context, final PushType pushType, String token) {
		if (TextUtils.isEmpty(token)) {
			return;
		}

		// A missing stored token counts as changed, so the first token of a channel is always
		// saved and reported.
		boolean tokenChanged = isTokenChanged(context, pushType, token);
		if (!tokenChanged) {
			logger.debug("ignore report token cause token not change[" + pushType.getPushName() + "]");
		}else {
			if (!TextUtils.isEmpty(token)) {
				PushTokenStore.saveToken(context, pushType, token);
			}
			final PushChannel pushChannel = PushManager2.getInstance(context).getChannel(pushType);
			if (pushChannel != null) {
				// Reapplies the last stored tags to the channel that got the new token, then
				// deletes the tags recorded as failed for that channel.
				pushChannel.setTags(context, PushTagStore.getLastTags(context));
				pushChannel.deleteTags(context, PushTagStore.getFailTags(context, pushChannel.getPushType()));
			}
			// After 5000 ms on the main thread, the report runs with shouldForce set to true. It
			// therefore bypasses both the same-tokens skip and the one-day wait.
			PushUtils.postOnMainThreadDelayed(new Runnable() {
				@Override
				public void run() {
					reportTokensForChannel(context, true, pushType);
				}
			}, 5 * 1000);
			Map<String, String> params = new HashMap<String, String>();
			params.put("channel", pushType.getPushName());
			MonitorFacade.recordEvent("push_token", params, true);
		}
	}

	static void reportTokens(final Context context, final boolean shouldForce) {
		reportTokensForChannel(context, shouldForce, null);
	}

	static void reportTokensForChannel(final Context context, final boolean shouldForce, final PushType tokenChangedPushType) {
		// Read on the calling thread before the executor task runs, so the list reflects the store
		// at call time.
		final List<PushTokenInfo> tokens = PushTokenStore.getTokens(context);
		if (tokens == null || tokens.size() == 0) {
			logger.error("has no push channel");
			return;
		}
		// Flags only the entry in this list whose type matches. The loop stops at the first match
		// and does nothing when the type is absent.
		if (tokenChangedPushType != null) {
			for (int i=0; i<tokens.size(); i++) {
				PushTokenInfo tokenInfo = tokens.get(i);
				if (tokenInfo.pushType == tokenChangedPushType) {
					tokenInfo.reported = true;
					break;
				}
			}
		}

		PushExecutor.execute(new Runnable() {
			@Override
			public void run() {
				logger.debug("start to report token " + tokens.toString());
				// Skips only when the previous report succeeded, the token list equals the last
				// one, and the call is not forced.
				if (tokenReported && lastReportedTokens != null && lastReportedTokens.equals(tokens) && !shouldForce) {
					logger.debug("Two reported data consistent, ignored");
					return;
				}
				// Recorded before the time check. A list that then waits out the one-day window
				// still counts as last reported for the next comparison.
				lastReportedTokens = tokens;

				long lastReportTime = PushPreferences.getLong(context, "key_lost_report_token");
				// Without force, a report needs 86,400,000 ms (one day) since the last successful
				// report. That time is written only by doReportTokens on success. Math.abs
				// measures the gap in either direction, so a clock moved back by a day or more
				// also allows a report.
				if (shouldForce || Math.abs(System.currentTimeMillis() - lastReportTime) >= 1 * 24 * 60 * 60 * 1000) {
					doReportTokens(context, tokens);
				}
			}
		});
	}
	
	static void obtainPushTags(Context context) {
		PushExecutor.execute(new Runnable() {
			@Override
			public void run() {
				PushTagDelegate obtainPushTagDelegate = PushManager2.getInstance(context).getTagDelegate();
				if (obtainPushTagDelegate == null) {
					logger.debug("have not set obtainPushTagDelegate");
					return;
				}
				
				// Tags are fetched at most once per day. The timestamp moves only when a non-empty
				// list arrives, so an empty result or an error lets the next call try again.
				long lastObtainTime = PushPreferences.getLong(context, "key_lost_get_tag");
				if (Math.abs(System.currentTimeMillis() - lastObtainTime) < 1 * 24 * 60 * 60 * 1000) {
					return;
				}
				
				obtainPushTagDelegate.obtainTags(new PushTagCallback() {

					@Override
					public void onTagsObtained(List<String> tagList) {
						if (tagList == null || tagList.size() == 0) {
							return;
						}

						PushManager2.getInstance(context).setTags(tagList);
						logger.debug("obtain push tag success-[" + tagList.toString() + "]");
						PushPreferences.putLong(context, "key_lost_get_tag", System.currentTimeMillis());
					}

					@Override
					public void onTagObtainError(String errorMsg) {
						List<String> lastTagList = PushTagStore.getLastTags(context);
						PushManager2.DefaultTagHandler defaultTagHandler = PushManager2.getInstance(context).getDefaultTagHandler();
						// The default tag handler runs only when no last tags are stored and a
						// handler has been set.
						if ((lastTagList == null || lastTagList.size() == 0) && defaultTagHandler != null) {
							defaultTagHandler.handleDefaultTag();
						}
						// The error is sent to monitoring and logged only while the network is
						// available.
						if (PushUtils.isNetworkAvailable(context)) {
							Map<String, String> params = new HashMap<String, String>();
							params.put("type", "obtain push tag error:[" + errorMsg + "]");
							MonitorFacade.recordEvent("push_error", params, true);
							logger.error("obtain push tag error：[" + errorMsg + "]");
						}
					}
				});
			}
		});
	}

	/**
	 * A missing delegate throws, and the catch below logs it, so nothing is reported and no
	 * state changes.
	 */
	private static void doReportTokens(Context context, List<PushTokenInfo> tokens) {
		try {
			// This list serves only for the emptiness check. What the delegate actually receives
			// is the manager's getPushMessages().
			if (tokens == null || tokens.size() == 0) {
				return;
			}

			final PushManager2 pushManager = PushManager2.getInstance(context);
			final Context finalContext = context;
			PushReportDelegate reportTokenDelegate = pushManager.getReportTokenDelegate();
			if (reportTokenDelegate == null) {
				throw new RuntimeException("You must support reportTokenDelegate through KDPushManager.setReportTokenDelegate()");
			}
			reportTokenDelegate.reportToken(pushManager.getPushMessages(), new PushCallback() {
				@Override
				public void onSuccess() {
					// Success enables the same-tokens skip in reportTokensForChannel and restarts
					// its one-day window.
					tokenReported = true;
					PushPreferences.putLong(finalContext, "key_lost_report_token", System.currentTimeMillis());
					logger.debug("report token success");
				}

				@Override
				public void onError(String errorMsg) {
					// An error clears the flag, so the next unforced call with the same tokens is
					// not skipped. The stored report time is left unchanged.
					tokenReported = false;
					if (PushUtils.isNetworkAvailable(finalContext)) {
						Map<String, String> params = new HashMap<String, String>();
						params.put("type", "report token error:[" + errorMsg + "]");
						MonitorFacade.recordEvent("push_error", params, true);
						logger.error("report token error:[" + errorMsg + "]");
					}
				}
			});
		}catch (Exception e){
			logger.errorWithThrowable("report token error", e);
		}
	}

	private static boolean isTokenChanged(final Context context, final PushType pushType, String newToken) {
		String lastToken = PushTokenStore.getToken(context, pushType);
		// An empty stored token counts as changed; otherwise the two strings must match exactly.
		return TextUtils.isEmpty(lastToken) || !lastToken.equals(newToken);
	}

}
