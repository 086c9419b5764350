/*
 * Runs a checkout screen from start to finish for PaymentActivity. It first fetches a uid, then
 * loads the pay types and the order's init info in parallel. Once both have arrived, it opens a
 * web page, a password dialog or a cashier dialog. The chosen pay type goes through a pre-pay
 * request and is then routed to WeChat, Alipay, an SMS or password step, or a card-entry screen
 * started for result. Outcomes are settled through server state queries, a delayed poll task on
 * mainHandler and onActivityResult, and every ending goes through finishWithResult. Tokens, the
 * current pay type, payType and the request handles are shared fields that later steps read, and
 * saveState/restoreState carry them across activity recreation.
 */
package com.fenvolin.payment.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.activity.BaseActivity;
import com.fenvolin.payment.activity.InputBankcardInfoActivity;
import com.fenvolin.payment.activity.InputBankcardNumberActivity;
import com.fenvolin.payment.activity.PayResultProcessingActivity;
import com.fenvolin.payment.activity.PaymentActivity;
import com.fenvolin.payment.activity.PaymentPasswordSetActivity;
import com.fenvolin.payment.activity.PickBankCardActivity;
import com.fenvolin.payment.api.PathConfig;
import com.fenvolin.payment.api.PayApiFactory;
import com.fenvolin.payment.api.PaymentApi;
import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.dialog.SmsCodeDialog;
import com.fenvolin.payment.log.LoggerFactory;
import com.fenvolin.payment.model.AlipayResult;
import com.fenvolin.payment.model.BankCardTypeInfo;
import com.fenvolin.payment.model.CardBinInfoModel;
import com.fenvolin.payment.model.InitPayInfo;
import com.fenvolin.payment.model.PayChanelTypeInfo;
import com.fenvolin.payment.model.PayResultInfo;
import com.fenvolin.payment.model.PayTypeInfo;
import com.fenvolin.payment.model.PayTypeResolver;
import com.fenvolin.payment.model.PrePayInfo;
import com.fenvolin.payment.model.UserInfo;
import com.fenvolin.payment.net.TaskHandle;
import com.fenvolin.payment.request.BankListRequest;
import com.fenvolin.payment.request.GetPaymentStateRequest;
import com.fenvolin.payment.request.PayByMsgRequest;
import com.fenvolin.payment.request.PayByPwdRequest;
import com.fenvolin.payment.request.RequestCallbacks;
import com.fenvolin.payment.request.SendSmsCodeRequest;
import com.fenvolin.payment.request.error.RequestError;
import com.fenvolin.payment.util.ErrorEventUtils;
import com.fenvolin.payment.util.IntentUtils;
import com.fenvolin.payment.util.ToastUtils;
import com.fenvolin.payment.widget.PasswordInputEditText;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;

public class PaymentPresenter {
	/**
	 * Delay in milliseconds before the first state query that schedulePoll posts. Retries inside
	 * PollPaymentStateTask use their own, longer delays.
	 */
	private static final long POLL_INTERVAL = 3 * 1000;
	// bit 1: pay types loaded, bit 2: init pay info loaded
	private int loadFlags = 0;
	private PaymentApi paymentApi;
	private String uid = "";
	private UserInfo userInfo;
	private ArrayList<PayTypeInfo> payTypes;
	private String token;
	/**
	 * Route code set by submitPayType and routeByPayType; for example, resolver code 3 (Alipay)
	 * becomes 1. It selects the error ids in the analytics switches and is passed to the
	 * processing and card-info screens. It stays 0 until a route is taken.
	 */
	private int payType = 0;
	/**
	 * Built on the thread that constructs the presenter, so poll tasks run on that thread's
	 * looper. Posting and removing pollTask must both go through this same instance.
	 */
	private Handler mainHandler = new Handler();
	private PayTypeInfo currentPayType;
	private InitPayInfo initPayInfo;
	/**
	 * Set just before a WeChat request is sent and cleared by onWxResponse. If onResume still
	 * finds it set, no WeChat answer arrived, so the state is queried from the server instead.
	 */
	private boolean abnormalBack;
	/**
	 * Phone number cached from risk info. It is shown by the SMS dialog and by handleResult's 1004
	 * case.
	 */
	private String phoneNumber;
	/**
	 * Token sent with the SMS verification. It is filled by requestSmsCode, by the SMS branch of
	 * routeByPayType, or by risk level 2 in handlePayResponse, and one of these must run before
	 * submitSmsCode.
	 */
	private String notifyToken;
	/**
	 * Last pre-pay answer that was accepted. Its notifyToken drives the polling after Alipay and
	 * WeChat and the state check in onResume.
	 */
	private PrePayInfo prePayInfo;
	/**
	 * Worker thread that runs the blocking Alipay call. cancelRequests interrupts it.
	 */
	private Thread payThread;
	/**
	 * The one poll task currently scheduled. schedulePoll removes it before posting a replacement,
	 * so two polls never queue together.
	 */
	private PollPaymentStateTask pollTask;
	private PaymentActivity activity;
	/**
	 * Along with token, uid, buyerId and uss, this value is attached to nearly every request and
	 * intent below, and it survives recreation through saveState.
	 */
	private String ct = "";
	private boolean isSeller = false;
	private String buyerId = "";
	private String uss = "";

	/**
	 * One handle per request kind, so that starting a new request of that kind can cancel the
	 * previous one, and cancelRequests can cancel every one still in flight.
	 */
	private TaskHandle prePayRequest;
	private TaskHandle payTypesRequest;
	private TaskHandle paymentStateRequest;
	private TaskHandle bankCardPayRequest;
	private TaskHandle smsVerifyRequest;
	private TaskHandle smsSendRequest;
	private TaskHandle initPayRequest;
	private TaskHandle userIdRequest;

	/**
	 * Receives the Alipay result string from payThread and handles it on the thread that built the
	 * presenter, so the dialog and poll calls below run there. The what value 1 is the one
	 * payWithAlipay sends.
	 */
	private Handler alipayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				// 支付宝 SDK 返回结果
				AlipayResult payResult = new AlipayResult((String) msg.obj);
				payResult.parseResult();
				String resultStatus = payResult.getResultStatus();
				// Result statuses 9000 and 8000 both start polling on prePayInfo.notifyToken, and
				// 8000 is also logged. Any other status is logged and shows the Alipay error
				// dialog with a change-pay-type option.
				if (TextUtils.equals(resultStatus, "9000")) {
					schedulePoll(prePayInfo.notifyToken, null, false);
				} else if (TextUtils.equals(resultStatus, "8000")) {
					schedulePoll(prePayInfo.notifyToken, null, false);
					AnalysisAgent.recordUserLog(activity, 0,
							ErrorEventUtils.buildErrorParamsWithExtra(
									10010, 3, 3, "", 0,
									resultStatus));
				} else {
					AnalysisAgent.recordUserLog(activity, 0,
							ErrorEventUtils.buildErrorParamsWithExtra(
									10003, 2, 3, "", 0,
									resultStatus));
					showErrorDialog(activity.getString(R.string.pay_alipay_error));
				}
				break;
			}

			default:
				break;
			}
		}

	};

	/**
	 * The activity is kept for the presenter's whole life: every dialog, intent and finish goes
	 * through it.
	 */
	public PaymentPresenter(PaymentActivity activity) {
		this.paymentApi = PayApiFactory.create(activity);
		this.activity = activity;
	}

	public synchronized void setAbnormalBack(boolean abnormalBack) {
		this.abnormalBack = abnormalBack;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setCt(String ct) {
		this.ct = ct;
	}

	public void setSeller(boolean isSeller) {
		this.isSeller = isSeller;
	}

	public void setBuyerId(String buyerId) {
		this.buyerId = buyerId;
	}

	public void setUss(String uss) {
		this.uss = uss;
	}

	/**
	 * Starts the flow, and also restarts it when a card-entry screen returns the reload result.
	 * The uid fetched here is sent with every later request.
	 */
	public void loadUid() {
		requestUid(buyerId, isSeller);
	}

	/**
	 * The uid answer for buyerId and isSeller is stored into uid before the two loads start. On
	 * error, the loading dialog is hidden, a toast is shown, proxy errors are logged with this
	 * request's tag, and the screen ends with a request-error result.
	 */
	private void requestUid(String userId, boolean isSeller) {
		userIdRequest = paymentApi.queryFlag(userId, isSeller,
				new RequestCallbacks.Callback<String>() {
					@Override
					public void onError(RequestError error) {
						activity.hideLoading();
						ToastUtils.showErrorToast(activity, error.status);
						if (error.status.isProxyError()) {
							AnalysisAgent
									.recordUserLog(
											activity,
											0,
											ErrorEventUtils
													.buildErrorParamsWithExtra(
															10030,
															14,
															1,
															userIdRequest.tag,
															error.status.getErrorCode(),
															error.status.getErrorMessage()));
						}
						finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_REQUEST_ERROR));
					}

					@Override
					public void onSuccess(String result) {
						uid = result;
						startPaymentFlow();
					}
				});
		// The loading dialog is bound to this request; if the user cancels it, the screen ends
		// with a user-cancel result.
		activity.showRequestLoading(userIdRequest, new BaseActivity.Callback() {
			@Override
			public void onCancelled() {
				finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_USER_CANCEL));
			}
		});
	}

	/**
	 * Resetting loadFlags makes dispatchWhenReady wait for both fresh answers. Without it, a flag
	 * left from an earlier run could open a dialog before the second answer arrives.
	 */
	private void startPaymentFlow() {
		loadFlags = 0;
		loadPayTypes();
		loadInitPayInfo();
	}

	/**
	 * Each key is read only if present, so an absent key leaves the current field value alone.
	 * Token is read unconditionally because saveState always writes it. The key "userId" carries
	 * buyerId, and the keys must stay in step with saveState.
	 */
	public void restoreState(Bundle savedInstanceState) {
		token = savedInstanceState.getString("token");
		if (savedInstanceState.containsKey("currentPayType"))
			currentPayType = savedInstanceState.getParcelable("currentPayType");
		if (savedInstanceState.containsKey("initPayInfo"))
			initPayInfo = savedInstanceState.getParcelable("initPayInfo");
		if (savedInstanceState.containsKey("cachedPhoneNumber"))
			phoneNumber = savedInstanceState.getString("cachedPhoneNumber");
		if (savedInstanceState.containsKey("cachedNotifyToken"))
			notifyToken = savedInstanceState.getString("cachedNotifyToken");
		if (savedInstanceState.containsKey("payTypeList"))
			payTypes = savedInstanceState.getParcelableArrayList("payTypeList");
		if (savedInstanceState.containsKey("userInfo"))
			userInfo = savedInstanceState.getParcelable("userInfo");
		if (savedInstanceState.containsKey("abnormalBack"))
			abnormalBack = savedInstanceState.getBoolean("abnormalBack");
		if (savedInstanceState.containsKey("uid"))
			uid = savedInstanceState.getString("uid");
		if (savedInstanceState.containsKey("prePayInfo"))
			prePayInfo = savedInstanceState.getParcelable("prePayInfo");
		if (savedInstanceState.containsKey("ct"))
			ct = savedInstanceState.getString("ct");
		if (savedInstanceState.containsKey("userId"))
			buyerId = savedInstanceState.getString("userId");
		if (savedInstanceState.containsKey("isSeller"))
			isSeller = savedInstanceState.getBoolean("isSeller");
		if (savedInstanceState.containsKey("uss"))
			uss = savedInstanceState.getString("uss");
	}

	/**
	 * Null or empty values are not written, which restoreState's containsKey checks rely on; a
	 * missing entry then keeps the field's current value. The key names here must match
	 * restoreState exactly.
	 */
	public void saveState(Bundle outState) {
		outState.putString("token", token);
		if (currentPayType != null)
			outState.putParcelable("currentPayType", currentPayType);
		if (initPayInfo != null)
			outState.putParcelable("initPayInfo", initPayInfo);
		if (!TextUtils.isEmpty(notifyToken))
			outState.putString("cachedNotifyToken", notifyToken);
		if (!TextUtils.isEmpty(phoneNumber))
			outState.putString("cachedPhoneNumber", phoneNumber);
		if (payTypes != null && payTypes.size() > 0)
			outState.putParcelableArrayList("payTypeList", payTypes);
		if (userInfo != null)
			outState.putParcelable("userInfo", userInfo);
		outState.putBoolean("abnormalBack", abnormalBack);
		outState.putString("uid", uid);
		outState.putString("ct", ct);
		outState.putString("userId", buyerId);
		outState.putBoolean("isSeller", isSeller);
		outState.putString("uss", uss);
		if (prePayInfo != null)
			outState.putParcelable("prePayInfo", prePayInfo);
	}

	/**
	 * Catches the case where the user came back from WeChat without a response reaching
	 * onWxResponse.
	 */
	public void onResume() {
		LoggerFactory.getDefaultLogger().debug((Object) "PaymentPresenter:onResume()");
		if (abnormalBack) {
			LoggerFactory.getDefaultLogger().debug(
					(Object) "PaymentPresenter:check pay result");
			// Cleared before the query so that a later resume does not start a second one.
			abnormalBack = false;
			// Without a notify token there is nothing to query, so the screen ends with a generic
			// error.
			if (prePayInfo != null && !TextUtils.isEmpty(prePayInfo.notifyToken))
				queryPaymentState(prePayInfo.notifyToken);
			else
				finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_OTHERS));
		}
	}

	/**
	 * Cancels every pending request and the queued poll. For Alipay, payThread checks
	 * isInterrupted after pay returns and drops the result instead of posting it.
	 */
	public void cancelRequests() {
		if (payThread != null && payThread.isAlive())
			payThread.interrupt();
		if (prePayRequest != null) {
			prePayRequest.cancel();
		}
		if (paymentStateRequest != null) {
			paymentStateRequest.cancel();
		}
		if (payTypesRequest != null) {
			payTypesRequest.cancel();
		}
		if (bankCardPayRequest != null) {
			bankCardPayRequest.cancel();
		}
		if (smsVerifyRequest != null) {
			smsVerifyRequest.cancel();
		}
		if (smsSendRequest != null) {
			smsSendRequest.cancel();
		}
		if (userIdRequest != null) {
			userIdRequest.cancel();
		}
		if (initPayRequest != null) {
			initPayRequest.cancel();
		}
		// Removing the queued task stops a poll from firing into an activity that is going away.
		if (pollTask != null && mainHandler != null) {
			mainHandler.removeCallbacks(pollTask);
		}
	}

	public void cancelPayment() {
		finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_USER_CANCEL));
	}

	/**
	 * One state query, re-posted on mainHandler while the server still reports the payment as in
	 * progress. It uses the outer uid, token and request fields, and keeps its own notifyToken and
	 * nextFlow.
	 */
	public class PollPaymentStateTask implements Runnable {

		/**
		 * Starts at 1, and each in-progress answer adds one until it reaches 3.
		 */
		private int retryCount = 1;
		private String notifyToken;
		private String nextFlow;

		public PollPaymentStateTask(String notifyToken, String nextFlow,
				boolean isProcessing) {
			super();
			this.notifyToken = notifyToken;
			this.nextFlow = nextFlow;
		}

		@Override
		public void run() {
			queryPaymentState();
		}

		/**
		 * Any earlier state request is cancelled first, so only the newest answer is acted on.
		 */
		public void queryPaymentState() {
			if (paymentStateRequest != null) {
				paymentStateRequest.cancel();
			}
			paymentStateRequest = paymentApi.queryPaymentState(uid, buyerId,
					uss, token, ct, notifyToken, nextFlow,
					new RequestCallbacks.Callback<GetPaymentStateRequest.GetPaymentStateBean>() {
						@Override
						public void onSuccess(GetPaymentStateRequest.GetPaymentStateBean info) {
							switch (info.payResult.status) {
							case 10000:
								activity.hideLoading();
								// Removes any copy of this task still queued, so that it cannot
								// run again after the final answer.
								mainHandler.removeCallbacks(PollPaymentStateTask.this);
								// A ticket in the answer opens password setup before the screen
								// finishes with success.
								if (!TextUtils.isEmpty(info.ticket))
									openSetPassword(info.ticket);
								finishWithResult(new WDPayResult(activity,
										WDPayResult.RESULT_SUCCESS,
										info.payResult.merchantNotifyUrl));
								break;
							case 10001:
								activity.hideLoading();
								mainHandler.removeCallbacks(PollPaymentStateTask.this);
								// handleResult shows a dialog or finishes. The failure is then
								// logged with ids chosen from payType, and those ids stay 0 for
								// route codes such as 5 that have no case.
								handleResult(info.payResult.errorCode, info.payResult.errorDesc, info.payResult.merchantNotifyUrl, null);
								int errorId = 0;
								int action = 0;
								switch (payType) {
								case 1:
									errorId = 10003;
									action = 3;
									break;
								case 2:
									errorId = 10004;
									action = 4;
									break;
								case 3:
									errorId = 10005;
									action = 5;
									break;
								case 4:
									errorId = 10006;
									action = 6;
									break;
								case 6:
									errorId = 10008;
									action = 8;
									break;
								default:
									break;
								}
								AnalysisAgent.recordUserLog(
										activity,
										0,
										ErrorEventUtils
												.buildErrorParamsWithExtra(
														errorId,
														2,
														action,
														paymentStateRequest.tag,
														info.payResult.errorCode, info.payResult.errorDesc));
								break;
							case 10002:
								// 仍在处理中，延迟重试，超过次数后进入处理中页面
								if (retryCount < 3) {
									retryCount++;
									mainHandler.postDelayed(
											PollPaymentStateTask.this,
											(retryCount + 3) * 1000);
								} else {
									activity.hideLoading();
									openProcessing(notifyToken, nextFlow);
								}
								break;
							default:
								activity.hideLoading();
								mainHandler.removeCallbacks(PollPaymentStateTask.this);
								finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_PAY_STATUS_UNKNOWN));
								break;
							}
						}

						@Override
						public void onError(RequestError error) {
							// If handleErrorCode did not end the screen, the outcome is left to
							// the processing screen, which is given the same token and flow.
							activity.dismissAllDialogs();
							if (!handleErrorCode(error.status.getErrorCode())) {
								ToastUtils.showErrorToast(activity, error.status);
								openProcessing(notifyToken, nextFlow);
							}
						}
					});
		}
	}

	/**
	 * Logs a selection event only when a different object is chosen; the comparison is by
	 * reference, not equality. It then always stores the choice and reopens the matching dialog.
	 */
	public void selectPayType(PayTypeInfo payType) {
		if (payType != currentPayType) {
			if (payType instanceof BankCardTypeInfo) {// 选择银行卡进行支付，埋点
				if (userInfo != null && !TextUtils.isEmpty(userInfo.userId)) {
					AnalysisAgent.recordEvent(activity,
							"2101",
							1,
							"a68b3f.d0whytj8.zffsxz.oldyhk");
				}
			} else {
				// Dereferences initPayInfo, so a non-bank-card selection needs the init info
				// already loaded.
				switch (PayTypeResolver.getPayTypeCode(payType,
						initPayInfo.supportsCombinedPay)) {
				case 2:
					if (userInfo != null
							&& !TextUtils.isEmpty(userInfo.userId)) {
						AnalysisAgent
								.recordEvent(
										activity,
										"2101",
										1,
										"a68b3f.d0whytj8.zffsxz.wx");
					} else {
						AnalysisAgent
								.recordEvent(
										activity,
										"2101",
										1,
										"a68b3f.ge9ja0tr.zffsxz.wx");
					}
					break;
				case 3:
					if (userInfo != null
							&& !TextUtils.isEmpty(userInfo.userId)) {
						AnalysisAgent
								.recordEvent(
										activity,
										"2101",
										1,
										"a68b3f.d0whytj8.zffsxz.zfb");
					} else {
						AnalysisAgent
								.recordEvent(
										activity,
										"2101",
										1,
										"a68b3f.ge9ja0tr.zffsxz.zfb");
					}
					break;
				case 6:
					if (userInfo != null
							&& !TextUtils.isEmpty(userInfo.userId)) {
						AnalysisAgent
								.recordEvent(
										activity,
										"2101",
										1,
										"a68b3f.d0whytj8.zffsxz.newyhk");
					} else {
						AnalysisAgent
								.recordEvent(
										activity,
										"2101",
										1,
										"a68b3f.ge9ja0tr.zffsxz.yhk");
					}
					break;
				default:
					break;
				}
			}
		}
		// Reopening here shows the password dialog or the cashier, depending on the new type.
		currentPayType = payType;
		reopenPayment();
	}

	/**
	 * Sets payType before routing. For a bank card it is 3 when combined pay is supported and 4
	 * otherwise; a channel with id 0 sets 5 and goes straight to card-number entry; anything else
	 * goes through proceedToPay.
	 */
	public void submitPayType() {
		if (currentPayType != null
				&& currentPayType instanceof BankCardTypeInfo) {
			// 点击下一步埋点
			AnalysisAgent.recordEvent(activity, "2101",
					1, "a68b3f.j0betgmx.next.0");
		}
		if (currentPayType instanceof BankCardTypeInfo) {
			if (initPayInfo.supportsCombinedPay) {
				payType = 3;
			} else {
				payType = 4;
			}
		}
		if (currentPayType instanceof PayChanelTypeInfo
				&& ((PayChanelTypeInfo) currentPayType).channelId == 0) {
			payType = 5;
			openBankcardNumberInput(currentPayType);
		} else {
			proceedToPay();
		}
	}

	/**
	 * Returns null until the init request succeeds or the value is restored from saved state.
	 */
	public InitPayInfo getInitPayInfo() {
		return initPayInfo;
	}

	public PayTypeInfo getCurrentPayType() {
		return currentPayType;
	}

	/**
	 * Opens the web payment page. Its result returns with request code 1003, which
	 * onActivityResult handles.
	 */
	public void openWebPage(String url) {
		Intent intent = activity.getH5PaymentIntent(2, url);
		intent.putExtra("buyerId", buyerId);
		intent.putExtra("uss", uss);
		intent.putExtra("token", token);
		intent.putExtra("uid", uid);
		activity.startActivityForResult(intent, 1003);
	}

	public ArrayList<PayTypeInfo> getPayTypes() {
		return payTypes;
	}

	/**
	 * If WeChat is not installed, a toast is shown and the current dialog is reopened, so the user
	 * can pick another type.
	 */
	public void payWithWeChat(Context context, PrePayInfo.WXPayInfo wxParams) {
		IWXAPI wxApi = paymentApi.getWxApi();
		if (wxApi.isWXAppInstalled()) {
			// Set before sendReq, so onResume can detect a return without a WeChat callback.
			abnormalBack = true;
			PayReq req = new PayReq();
			req.appId = wxParams.appId;
			req.partnerId = wxParams.partnerId;
			req.prepayId = wxParams.prepayId;
			req.packageValue = wxParams.packageValue;
			req.nonceStr = wxParams.nonceStr;
			req.timeStamp = wxParams.timeStamp;
			req.sign = wxParams.sign;
			PathConfig.getInstance().setPath(2);
			wxApi.sendReq(req);
		} else {
			ToastUtils.showToastResId(activity, R.string.pay_wx_is_not_installed);
			reopenPayment();
		}
	}

	/**
	 * PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread. The result is
	 * then passed to alipayHandler as a message with what set to 1.
	 */
	public void payWithAlipay(final String payInfo) {
		payThread = new Thread() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(activity);
				String result = alipay.pay(payInfo, true);
				LoggerFactory.getDefaultLogger().debug(
						(Object) ("alipay result : " + result));
				// An interrupt from cancelRequests suppresses the message, so the handler does not
				// act for a screen that was torn down.
				if (!isInterrupted()) {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = result;
					alipayHandler.sendMessage(msg);
				}
			}
		};
		payThread.start();
	}

	/**
	 * Needs a non-empty payTypes; get(0) throws on an empty list and a null list fails first.
	 */
	public void selectFirstPayType() {
		currentPayType = payTypes.get(0);
	}

	/**
	 * Casts currentPayType to BankCardTypeInfo, so it must only be called while a bound card is
	 * selected. Any earlier card payment request is cancelled before the new one starts.
	 */
	public void payByBankCard(final String password, final String promotionCode) {
		activity.showLoading();
		if (bankCardPayRequest != null) {
			bankCardPayRequest.cancel();
		}
		bankCardPayRequest = paymentApi
				.payWithBankCard(uid, buyerId, uss, token, ct, password,
						promotionCode, (BankCardTypeInfo) currentPayType,
						new RequestCallbacks.Callback<PayByPwdRequest.PaySubmitResult>() {
							@Override
							public void onSuccess(PayByPwdRequest.PaySubmitResult info) {
								activity.dismissAllDialogs();
								// Error codes 10100 and 10101 within a failed status only toast
								// and reopen the payment dialog. Every other answer goes through
								// handlePayResponse with the same promotion code.
								if (info.payResult != null
										&& info.payResult.status == 10001
										&& (info.payResult.errorCode == 10100 || info.payResult.errorCode == 10101)) {
									ToastUtils.showToast(activity, info.payResult.errorDesc);
									reopenPayment();
								} else
									handlePayResponse(info, promotionCode);
							}

							@Override
							public void onError(RequestError error) {
								activity.dismissAllDialogs();
								// Codes 10100 and 10101 arriving as a request error offer a choice
								// dialog. Other errors show the generic pay-error dialog.
								if (!handleErrorCode(error.status.getErrorCode())) {
									if (error.status.getErrorCode() == 10100
											|| error.status.getErrorCode() == 10101) {
										showChangeCardDialog(error.status.getErrorCode(), error.status.getErrorMessage());
									} else {
										showPayError();
									}
								}
							}

							// One choice goes back to the password dialog. The other repeats the
							// card payment with the same password and no promotion code.
							private void showChangeCardDialog(int errorCode, String message) {
								activity.showCancelContinueDialog(
										message, new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												openPayTypeDetail();
											}
										}, new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												payByBankCard(password, null);
											}
										});
							}
						});
	}

	/**
	 * 确认短信验证码，进行支付
	 * 
	 * @param code
	 *            验证码
	 */
	public void submitSmsCode(final SmsCodeDialog dialog, final String code,
			final String promotionCode) {
		// The code dialog is closed for the request. On the change-card errors, the same dialog
		// object is shown again so another code can be entered.
		activity.dismissSmsCodeDialog();
		activity.showLoading();
		if (smsVerifyRequest != null) {
			smsVerifyRequest.cancel();
		}
		// Sends the notifyToken field, which must already be set by one of the steps that fill it.
		smsVerifyRequest = paymentApi.verifySms(uid, buyerId, uss, token, ct,
				notifyToken, code, promotionCode,
				new RequestCallbacks.Callback<PayByMsgRequest.PayBySmsCodeResult>() {
					@Override
					public void onSuccess(PayByMsgRequest.PayBySmsCodeResult info) {
						activity.dismissAllDialogs();
						if (info.payResult != null
								&& info.payResult.status == 10001
								&& (info.payResult.errorCode == 10100 || info.payResult.errorCode == 10101)) {
							ToastUtils.showToast(activity, info.payResult.errorDesc);
							dialog.show();
						} else {
							// A ticket on a successful status opens password setup, then
							// handlePayResult finishes with success.
							if (info.payResult != null && info.payResult.status == 10000) {
								if (!TextUtils.isEmpty(info.ticket))
									openSetPassword(info.ticket);
							}
							handlePayResult(info.payResult, info.nextFlow, promotionCode);
						}
					}

					@Override
					public void onError(RequestError error) {
						activity.dismissAllDialogs();
						if (!handleErrorCode(error.status.getErrorCode())) {
							if (error.status.getErrorCode() == 10100
									|| error.status.getErrorCode() == 10101) {
								showChangeCardDialog(error.status.getErrorCode(), error.status.getErrorMessage());
							} else {
								showPayError();
							}
						}
					}

					// Unlike the card-payment version, this dialog offers only a confirmation, and
					// it returns to the payment dialog.
					private void showChangeCardDialog(int errorCode, String message) {
						activity.showConfirmDialog(message, 0,
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										reopenPayment();
									}
								});
					}
				});
	}

	/**
	 * 请求短信验证码
	 */
	public void requestSmsCode(final SmsCodeDialog dialog,
			final String promotionCode) {
		// Any earlier send is cancelled first. Resend is disabled for the duration of the request,
		// and the promotion code is stored on the dialog so that later resends and confirms reuse
		// it.
		if (smsSendRequest != null) {
			smsSendRequest.cancel();
		}
		dialog.disableResend();
		dialog.setPromotionCode(promotionCode);
		// Casts currentPayType to BankCardTypeInfo, so a bound card must be selected. The
		// response's notifyToken is what submitSmsCode later sends.
		smsSendRequest = paymentApi.bindCard(uid, buyerId, uss, token, ct,
				((BankCardTypeInfo) currentPayType).cardId, promotionCode,
				new RequestCallbacks.Callback<SendSmsCodeRequest.SendSmsCodeResult>() {
					@Override
					public void onSuccess(SendSmsCodeRequest.SendSmsCodeResult info) {
						// The change-card codes show the dialog again with resend enabled, so the
						// user can retry at once.
						if (info.payResult != null
								&& info.payResult.status == 10001
								&& (info.payResult.errorCode == 10100 || info.payResult.errorCode == 10101)) {
							ToastUtils.showToast(activity, info.payResult.errorDesc);
							dialog.show();
							dialog.enableResend();
						} else if (info.payResult != null
								&& info.payResult.status == 10000) {
							// On success the token is kept for verification, and the dialog starts
							// its countdown.
							notifyToken = info.payResult.notifyToken;
							dialog.startCountDown();
						} else {
							// Any other answer shows a retry-later toast and logs the failure. The
							// code and description default to 0 and "" when no pay result came
							// back.
							showSendFailure(activity.getString(R.string.pay_retry_later));
							int code = 0;
							if (info.payResult != null) {
								code = info.payResult.errorCode;
							}
							String msg = "";
							if (info.payResult != null) {
								msg = info.payResult.errorDesc;
							}
							// The error id depends on supportsCombinedPay: 10005 and action 5 when
							// it is set, 10006 and action 6 otherwise.
							if (initPayInfo.supportsCombinedPay) {
								AnalysisAgent
										.recordUserLog(
												activity,
												0,
												ErrorEventUtils
														.buildErrorParamsWithExtra(
																10005,
																2,
																5,
																smsSendRequest.tag,
																code, msg));
							} else {
								AnalysisAgent
										.recordUserLog(
												activity,
												0,
												ErrorEventUtils
														.buildErrorParamsWithExtra(
																10006,
																2,
																6,
																smsSendRequest.tag,
																code, msg));
							}
						}
					}

					@Override
					public void onError(RequestError error) {
						if (!handleErrorCode(error.status.getErrorCode())) {
							if (error.status.getErrorCode() == 10100
									|| error.status.getErrorCode() == 10101) {
								showChangeCardDialog(error.status.getErrorCode(), error.status.getErrorMessage());
							} else {
								// Proxy errors show their message, start the countdown and are
								// logged. Any other error just re-enables resend.
								if (error.status.isProxyError()) {
									showSendFailure(error.status.getErrorMessage());
									if (initPayInfo.supportsCombinedPay) {
										AnalysisAgent
												.recordUserLog(
														activity,
														0,
														ErrorEventUtils
																.buildErrorParamsWithExtra(
																		10005,
																		2,
																		5,
																		smsSendRequest.tag,
																		error.status.getErrorCode(),
																		error.status.getErrorMessage()));
									} else {
										AnalysisAgent
												.recordUserLog(
														activity,
														0,
														ErrorEventUtils
																.buildErrorParamsWithExtra(
																		10006,
																		2,
																		6,
																		smsSendRequest.tag,
																		error.status.getErrorCode(),
																		error.status.getErrorMessage()));
									}
								} else {
									dialog.enableResend();
								}
							}
						}
					}

					// Both choices show the code dialog again. One only re-enables resend; the
					// other sends a new code at once, without a promotion code.
					private void showChangeCardDialog(int errorCode, String message) {
						activity.dismissAllDialogs();
						activity.showCancelContinueDialog(message,
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.show();
										dialog.enableResend();
									}
								}, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.show();
										requestSmsCode(dialog, null);
									}
								});
					}

					// Falls back to the retry-later text when the message is empty, and always
					// starts the countdown.
					private void showSendFailure(String message) {
						if (TextUtils.isEmpty(message)) {
							ToastUtils.showToast(activity,
									activity.getString(R.string.pay_retry_later));
						} else {
							ToastUtils.showToast(activity, message);
						}
						dialog.startCountDown();
					}
				});
	}

	/**
	 * Any earlier pay-types request is cancelled first. PayTypesCallback then sets bit 1 of
	 * loadFlags and picks the initial pay type.
	 */
	public void loadPayTypes() {
		if (payTypesRequest != null)
			payTypesRequest.cancel();
		payTypesRequest = paymentApi.queryPayInfo(uid, buyerId, uss, token, ct,
				new PayTypesCallback());
	}

	/**
	 * Acts only when both bits are set. Example: if pay types return first, loadFlags is 1 and
	 * nothing happens; when init info arrives it becomes 3 and a dialog opens. A payEnabled order
	 * goes to the web page; otherwise resolver code 4 opens the password dialog and any other code
	 * opens the cashier.
	 */
	private void dispatchWhenReady() {
		if (loadFlags == 3) {
			activity.dismissAllDialogs();
			if (initPayInfo.payEnabled) {
				openWebPage(initPayInfo.orderId);
			} else {
				if (PayTypeResolver.getPayTypeCode(currentPayType,
						initPayInfo.supportsCombinedPay) == 4) {
					openPayTypeDetail();
				} else {
					openCashier();
				}
			}
		}
	}

	/**
	 * The event path passed to the confirm dialog is 10007 for a bound bank card and 0 otherwise.
	 */
	private void openCashier() {// 打开收银台
		int eventPath = 0;
		if (currentPayType instanceof BankCardTypeInfo) {
			eventPath = 10007;
		}
		activity.dismissAllDialogs();
		activity.showPaymentConfirmDialog(currentPayType,
				initPayInfo.paymentInfo, eventPath);
	}

	/**
	 * Opens the password dialog, which needs both the init info and a pay type. If either is
	 * missing, the screen ends with a generic error.
	 */
	public void openPayTypeDetail() {
		if (initPayInfo != null && currentPayType != null) {
			activity.dismissAllDialogs();
			activity.showPasswordDialog(currentPayType,
					initPayInfo.paymentInfo, initPayInfo.sessionToken);
		} else
			finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_OTHERS));
	}

	/**
	 * Cancels the three start-up requests, so that the other load cannot reach dispatchWhenReady
	 * after the screen is ending. It then maps error code 11, 10001 and 10003 to specific results;
	 * any other code is passed on with its message.
	 */
	private void handleInitError(RequestError error) {
		ToastUtils.showErrorToast(activity, error.status);
		if (prePayRequest != null) {
			prePayRequest.cancel();
		}
		if (payTypesRequest != null) {
			payTypesRequest.cancel();
		}
		if (initPayRequest != null) {
			initPayRequest.cancel();
		}
		switch (error.status.getErrorCode()) {
		case 11:
			finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_REQUEST_ERROR));
			break;
		case 10001:
			finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_INVALID_TOKEN));
			break;
		case 10003:
			finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_PAY_REPEAT));
			break;
		default:
			finishWithResult(new WDPayResult(activity,
					WDPayResult.RESULT_ERROR_OTHERS, String.valueOf(error.status.getErrorCode()),
					error.status.getErrorMessage(), null));
			break;
		}
	}

	/**
	 * Any earlier init request is cancelled first. The session token from the answer becomes the
	 * password field's key after dispatchWhenReady has run.
	 */
	private void loadInitPayInfo() {
		if (initPayRequest != null)
			initPayRequest.cancel();
		initPayRequest = paymentApi.initPay(uid, buyerId,
				uss, token, ct, new RequestCallbacks.Callback<InitPayInfo>() {
					@Override
					public void onSuccess(InitPayInfo info) {
						// Sets bit 2. publicKey is static, so the value is shared by every
						// PasswordInputEditText in the process.
						loadFlags |= 2;
						initPayInfo = info;
						dispatchWhenReady();
						PasswordInputEditText.publicKey = info.sessionToken;
					}

					@Override
					public void onError(RequestError error) {
						// Errors that handleErrorCode does not handle end the screen through
						// handleInitError.
						activity.hideLoading();
						if (!handleErrorCode(error.status.getErrorCode())) {
							handleInitError(error);
						}
					}
				});
	}

	/**
	 * Sends the current pay type with the promotion code. Any earlier pre-pay request is cancelled
	 * first.
	 */
	public void prePay(final String promotionCode) {
		activity.showLoading();
		if (prePayRequest != null) {
			prePayRequest.cancel();
		}
		prePayRequest = paymentApi.prePayWithPayType(uid,
				buyerId, uss, token, ct, promotionCode, currentPayType,
				new RequestCallbacks.Callback<PrePayInfo>() {
					@Override
					public void onSuccess(PrePayInfo info) {
						activity.dismissAllDialogs();
						if (info.payResult != null
								&& info.payResult.status == 10001
								&& (info.payResult.errorCode == 10100 || info.payResult.errorCode == 10101)) {
							ToastUtils.showToast(activity, info.payResult.errorDesc);
							reopenPayment();
						} else {
							// prePayInfo is only replaced when the answer was not a change-card
							// error, so a rejected attempt keeps the earlier value.
							prePayInfo = info;
							handlePrePayResult(promotionCode);
						}
					}

					@Override
					public void onError(RequestError error) {
						activity.dismissAllDialogs();
						if (!handleErrorCode(error.status.getErrorCode())) {
							if (error.status.getErrorCode() == 10100
									|| error.status.getErrorCode() == 10101) {
								showChangeCardDialog(error.status.getErrorCode(), error.status.getErrorMessage());
							} else {
								ToastUtils.showErrorToast(activity, error.status);
								reopenPayment();
								// Only proxy errors are logged, with this request's tag. All
								// non-handled errors toast and return to the payment dialog.
								if (error.status.isProxyError()) {
									// 预下单失败
									AnalysisAgent
											.recordUserLog(
													activity,
													0,
													ErrorEventUtils
															.buildErrorParamsWithExtra(
																	10027,
																	11,
																	1,
																	prePayRequest.tag,
																	error.status.getErrorCode(),
																	error.status.getErrorMessage()));
								}
							}
						}
					}

					// One choice returns to the payment dialog; the other repeats pre-pay without
					// a promotion code.
					private void showChangeCardDialog(int errorCode, String message) {
						activity.showCancelContinueDialog(
								message, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										reopenPayment();
									}
								}, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										prePay(null);
									}
								});
					}
				});
	}

	/**
	 * A channel with id 0 goes to card-number entry instead of pre-pay. Otherwise the current
	 * type's iconUrl is sent as the promotion code.
	 */
	public void proceedToPay() {
		if (currentPayType instanceof PayChanelTypeInfo) {
			PayChanelTypeInfo chanel = ((PayChanelTypeInfo) currentPayType);
			if (chanel.channelId == 0) {
				openBankcardNumberInput(chanel);
				return;
			}
		}
		prePay(currentPayType.iconUrl);
	}

	/**
	 * A single state query used on resume, with no retries. Success finishes the screen, and every
	 * other status reopens the payment dialog.
	 */
	public void queryPaymentState(String notifyToken) {
		if (paymentStateRequest != null) {
			paymentStateRequest.cancel();
		}
		activity.dismissAllDialogs();
		activity.showLoading();
		paymentStateRequest = paymentApi.queryPaymentState(
				uid, buyerId, uss, token, ct, notifyToken, null,
				new RequestCallbacks.Callback<GetPaymentStateRequest.GetPaymentStateBean>() {
					@Override
					public void onSuccess(GetPaymentStateRequest.GetPaymentStateBean info) {
						activity.dismissAllDialogs();
						switch (info.payResult.status) {
						case 10000:
							finishWithResult(new WDPayResult(activity,
									WDPayResult.RESULT_SUCCESS,
									info.payResult.merchantNotifyUrl));
							break;
						default:
							reopenPayment();
							break;
						}
					}

					@Override
					public void onError(RequestError error) {
						activity.dismissAllDialogs();
						if (!handleErrorCode(error.status.getErrorCode())) {
							// Errors that handleErrorCode does not handle show the pay-type
							// dialog; proxy errors are also logged.
							activity.showPayTypeDialog();
							if (error.status.isProxyError()) {
								handlePayError(error.status.getErrorCode(),
										error.status.getErrorMessage());
							}
						}
					}
				});
	}

	/**
	 * Logs a state-query failure with ids chosen from payType. Route codes 0 and 5 have no case,
	 * so nothing is logged for them.
	 */
	private void handlePayError(int errorCode, String errorMsg) {
		int errorId = 0;
		int action = 0;
		switch (payType) {
		case 1:
			errorId = 10043;
			action = 3;
			break;
		case 2:
			errorId = 10044;
			action = 4;
			break;
		case 3:
			errorId = 10045;
			action = 5;
			break;
		case 4:
			errorId = 10046;
			action = 6;
			break;
		case 6:
			errorId = 10047;
			action = 8;
			break;
		default:
			break;
		}
		if (errorId != 0 && action != 0) {
			AnalysisAgent.recordUserLog(activity, 0, ErrorEventUtils
					.buildErrorParamsWithExtra(errorId, 21, action,
							paymentStateRequest.tag, errorCode, errorMsg));
		}
	}

	/**
	 * A pre-pay status other than 10000 is logged and passed to handleResult, and routing stops
	 * there. Otherwise the risk info decides whether to continue, ask first or reject.
	 */
	private void handlePrePayResult(final String promotionCode) {
		if (prePayInfo != null && prePayInfo.payResult != null) {
			switch (prePayInfo.payResult.status) {
			case 10000:

				break;
			default:
				// 预下单出错
				AnalysisAgent.recordUserLog(activity, 0,
						ErrorEventUtils.buildErrorParamsWithExtra(
								10050,
								22,
								1,
								prePayRequest.tag, prePayInfo.payResult.errorCode,
								prePayInfo.payResult.errorDesc));
				handleResult(prePayInfo.payResult.errorCode, prePayInfo.payResult.errorDesc, "",
						promotionCode);
				return;
			}
		}
		if (prePayInfo != null && prePayInfo.riskInfo != null) {
			// Caches the phone number for the SMS dialog and for handleResult's 1004 case, but
			// only when the server sent one.
			if (!TextUtils.isEmpty(prePayInfo.riskInfo.telphone)) {
				phoneNumber = prePayInfo.riskInfo.telphone;
			}
			// Risk level 1 asks before continuing. Levels 0 and 2, and any unknown level, route at
			// once. Level 3 shows the message and ends with a reject result.
			switch (prePayInfo.riskInfo.riskLevel) {
			case 1:
				activity.showDialog(prePayInfo.riskInfo.description,
						R.string.pay_continue_pay, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								routeByPayType(promotionCode);
							}
						}, R.string.pay_cancel, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								cancelPayment();
							}
						});
				break;
			case 0:
				routeByPayType(promotionCode);
				break;
			case 2:
				routeByPayType(promotionCode);
				break;
			case 3:
				// 仅展示消息
				activity.showConfirmDialog(
						prePayInfo.riskInfo.description,
						10002,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								finishWithResult(new WDPayResult(
										activity,
										WDPayResult.RESULT_ERROR_PAY_REJECT));
							}
						});
				// The rejection is logged with the risk level in the code slot and the description
				// as the message.
				AnalysisAgent.recordUserLog(activity, 0, ErrorEventUtils
						.buildErrorParamsWithExtra(10029,
								13,
								1,
								prePayRequest.tag, prePayInfo.riskInfo.riskLevel,
								prePayInfo.riskInfo.description));
				break;
			default:
				routeByPayType(promotionCode);
				break;
			}
		} else
			routeByPayType(promotionCode);
	}

	/**
	 * Maps the resolver code to payType and to a route: 1 gives 6 and card entry, 2 gives 2 and
	 * WeChat, 3 gives 1 and Alipay, 4 gives 3 and the password dialog, 5 gives 4 and SMS, and 6
	 * gives 5 and card entry. Any other code ends with an unsupported-way result, and payEnabled
	 * orders go to the web page first.
	 */
	public void routeByPayType(final String promotionCode) {
		if (initPayInfo.payEnabled) {
			openWebPage(initPayInfo.orderId);
		} else {
			switch (PayTypeResolver.getPayTypeCode(currentPayType,
					initPayInfo.supportsCombinedPay)) {
			case 1:
				payType = 6;
				openBankcardNumberInput(currentPayType);
				break;
			case 2:
				payType = 2;
				// The WeChat and Alipay branches read the pre-pay answer, so prePayInfo must come
				// from the current attempt.
				payWithWeChat(activity, prePayInfo.wxPayInfo);
				break;
			case 3:
				payType = 1;
				payWithAlipay(prePayInfo.aliPayInfo.payUrl);
				break;
			case 4:
				payType = 3;
				openPayTypeDetail();
				break;
			case 5:
				payType = 4;
				// The SMS branch takes its verification token from the pre-pay result when there
				// is one.
				if (prePayInfo.payResult != null)
					notifyToken = prePayInfo.payResult.notifyToken;
				showSmsVerify(phoneNumber, 0,
						promotionCode);
				break;
			case 6:
				payType = 5;
				openBankcardNumberInput(currentPayType);
				break;
			default:
				finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_PAY_WAY_UNSUPPORTED));
				break;
			}
		}
	}

	/**
	 * Starts card-number entry with request code 1001, whose result onActivityResult handles. The
	 * pay type's iconUrl goes in as the promotion code, and the owner is added only when the user
	 * id is known.
	 */
	private void openBankcardNumberInput(PayTypeInfo payTypeInfo) {
		Intent intent = IntentUtils.newIntent(activity,
				"com.fenvolin.payment.ACTION_INPUT_BANKCARD_NUMBER",
				InputBankcardNumberActivity.class);
		intent.putExtra("token", token);
		intent.putExtra("ct", ct);
		intent.putExtra("uid", uid);
		intent.putExtra("buyerId", buyerId);
		intent.putExtra("uss", uss);
		intent.putExtra("promotionCode", payTypeInfo.iconUrl);
		if (userInfo != null && !TextUtils.isEmpty(userInfo.userId))
			intent.putExtra("bankcardOwner", userInfo.userId);
		activity.startActivityForResult(intent, 1001);
	}

	/**
	 * Starts card-info entry with request code 1006. For a bound bank card the card details are
	 * prefilled and read-only; otherwise an empty model is sent.
	 */
	public void openBankcardInfoInput(String promotionCode) {
		Intent intent = IntentUtils.newIntent(activity,
				"com.fenvolin.payment.ACTION_INPUT_BANKCARD_INFO",
				InputBankcardInfoActivity.class);
		intent.putExtra("uid", uid);
		intent.putExtra("buyerId", buyerId);
		intent.putExtra("uss", uss);
		CardBinInfoModel bankcardInfoResponse = new CardBinInfoModel();
		if (currentPayType instanceof BankCardTypeInfo) {
			BankCardTypeInfo cardInfo = (BankCardTypeInfo) currentPayType;
			bankcardInfoResponse.cardNumber = cardInfo.cardNumber;
			bankcardInfoResponse.cardTypeCode = cardInfo.channelCode;
			bankcardInfoResponse.bankName = cardInfo.bankName;
			bankcardInfoResponse.bankCode = cardInfo.bankCode;
			bankcardInfoResponse.fromBoundCard = true;
			bankcardInfoResponse.readOnly = true;
		}
		if (userInfo != null && !TextUtils.isEmpty(userInfo.userId))
			intent.putExtra("userName", userInfo.userId);
		intent.putExtra("bankcardInfo", bankcardInfoResponse);
		intent.putExtra("payTypeInfo", currentPayType);
		intent.putExtra("actionType", 1006);
		intent.putExtra("token", token);
		intent.putExtra("ct", ct);
		// The entry screen gets the password flag only when the route is the password one, payType
		// 3.
		intent.putExtra("is_password", payType == 3 ? true : false);
		if (!TextUtils.isEmpty(promotionCode))
			intent.putExtra("promotionCode", promotionCode);
		activity.startActivityForResult(intent, 1006);
	}

	/**
	 * A failed status is passed to handleResult and logged. Otherwise the risk info decides: level
	 * 2 moves to SMS verification with tip type 10001, level 3 shows the message and rejects, and
	 * every other level hands the result to handlePayResult.
	 */
	private void handlePayResponse(PayByPwdRequest.PaySubmitResult result,
			String promotionCode) {
		if (result.payResult != null && result.payResult.status == 10001) {
			handleResult(result.payResult.errorCode, result.payResult.errorDesc, result.payResult.merchantNotifyUrl, promotionCode);
			AnalysisAgent.recordUserLog(activity, 0, ErrorEventUtils
					.buildErrorParamsWithExtra(10005,
							2,
							5, "",
							result.payResult.errorCode, result.payResult.errorDesc));
		} else if (result.riskInfo != null) {
			switch (result.riskInfo.riskLevel) {
			case 0:
				handlePayResult(result.payResult, null, promotionCode);
				break;
			case 2:
				// Saves the token and phone number that the following SMS steps send and display.
				notifyToken = result.payResult.notifyToken;
				phoneNumber = result.riskInfo.telphone;
				showSmsVerify(phoneNumber, 10001,
						promotionCode);
				break;
			case 3:
				// 仅展示消息
				activity.showConfirmDialog(
						result.riskInfo.description,
						10002,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								finishWithResult(new WDPayResult(
										activity,
										WDPayResult.RESULT_ERROR_PAY_REJECT));
							}
						});
				// The rejection is logged with id 10051 when the password route was taken, and
				// 10052 otherwise.
				if (payType == 3) {
					AnalysisAgent
							.recordUserLog(
									activity,
									0,
									ErrorEventUtils
											.buildErrorParamsWithExtra(
													10051,
													13,
													5,
													"", result.payResult.errorCode,
													result.payResult.errorDesc));
				} else {
					AnalysisAgent
							.recordUserLog(
									activity,
									0,
									ErrorEventUtils
											.buildErrorParamsWithExtra(
													10052,
													13,
													6,
													"", result.payResult.errorCode,
													result.payResult.errorDesc));
				}
				break;
			default:
				handlePayResult(result.payResult, null, promotionCode);
				break;
			}
		} else
			handlePayResult(result.payResult, null, promotionCode);
	}

	/**
	 * Shows the SMS dialog. Cancelling returns to the payment dialog, a resend requests a new code
	 * with the promotion code stored on the dialog, and a confirm submits the code.
	 */
	private void showSmsVerify(String number, int tipType,
			String promotionCode) {
		activity.showSmsCodeDialog(number, true, tipType, promotionCode,
				new SmsCodeDialog.OnSmsDialogListener() {
					@Override
					public void onCancel() {
						if (initPayInfo.supportsCombinedPay)
							AnalysisAgent.recordEvent(activity,
									"2101",
									1,
									"a68b3f.yehqmd80.cancel.0");
						reopenPayment();
					}

					@Override
					public void onResend(SmsCodeDialog dialog) {
						if (initPayInfo.supportsCombinedPay)
							AnalysisAgent.recordEvent(activity,
									"2101",
									1,
									"a68b3f.yehqmd80.recall.0");
						else
							AnalysisAgent
									.recordEvent(
											activity,
											"2101",
											1,
											"a68b3f.j0betgmx.recall.0");
						requestSmsCode(dialog, dialog.getPromotionCode());
					}

					@Override
					public void onConfirm(SmsCodeDialog dialog, String code) {
						// An empty code keeps the dialog open and shows a hint instead of sending.
						if (TextUtils.isEmpty(code))
							ToastUtils.showToastResId(activity,
									R.string.pay_sms_title);
						else {
							if (initPayInfo.supportsCombinedPay)
								AnalysisAgent
										.recordEvent(activity,
												"2101",
												1,
												"a68b3f.yehqmd80.finish.0");
							submitSmsCode(dialog, code, dialog.getPromotionCode());
						}
					}
				});
	}

	/**
	 * Returns true when the code has already ended the screen, and callers then skip their own
	 * error handling. Code 1 ends with an invalid-token result and code 2 with a repeat-payment
	 * result; both are logged.
	 */
	protected boolean handleErrorCode(int code) {
		boolean ret = true;
		switch (code) {
		case 1:
			finishAsFailed();
			AnalysisAgent.recordUserLog(activity, 0,
					ErrorEventUtils.buildErrorParams(
							10017,
							4,
							0, ""));
			break;
		case 2:
			finishAsError();
			AnalysisAgent.recordUserLog(activity, 0,
					ErrorEventUtils.buildErrorParams(
							10018,
							5,
							0, ""));
			break;
		default:
			ret = false;
			break;
		}
		return ret;
	}

	private void finishAsFailed() {
		finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_INVALID_TOKEN));
	}

	private void finishAsError() {
		finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_PAY_REPEAT));
	}

	/**
	 * Maps a server error code to the next step. 1001 to 1004 and 1999 show retry, change or
	 * confirm dialogs; 1005 finishes as a repeat payment with data; any other code finishes with
	 * the code as a string, plus the message and data.
	 */
	public void handleResult(int result, String message, String data,
			String promotionCode) {
		switch (result) {
		case 1001:
			activity.showRetryChangeMessageDialog(message, promotionCode);
			break;
		case 1002:
			activity.showRetryChangeTypeDialog(message);
			break;
		case 1003:
			activity.showRetryChangeInfoDialog(message, promotionCode);
			break;
		case 1004:
			// Uses the cached phoneNumber, which is null if no risk info has supplied one.
			activity.showSmsConfirmDialog(phoneNumber, message, promotionCode);
			break;
		case 1005:
			finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_PAY_REPEAT, data));
			break;
		case 1999:
			activity.showErrorDialog(result, message);
			break;
		default:
			finishWithResult(new WDPayResult(activity,
					WDPayResult.RESULT_ERROR_OTHERS, String.valueOf(result),
					message, data));
			break;
		}
	}

	/**
	 * Starts the card picker with request code 1005. A successful pick returns to the password
	 * dialog.
	 */
	public void openPickBankCard(String promotionCode) {
		Intent target = IntentUtils.newIntent(activity,
				"com.fenvolin.payment.ACTION_PICK_BANKCARD", PickBankCardActivity.class);
		target.putExtra("uid", uid);
		target.putExtra("buyerId", buyerId);
		target.putExtra("uss", uss);
		activity.startActivityForResult(target, 1005);
	}

	/**
	 * A null result ends the screen with a generic error. Status 10000 finishes with success,
	 * 10001 goes to handleResult and is logged for route codes that have ids, and 10002 starts
	 * polling. Any other status does nothing.
	 */
	public void handlePayResult(PayResultInfo result, String nextFlow,
			String promotionCode) {
		if (result == null) {
			finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_OTHERS));
			return;
		}
		switch (result.status) {
		case 10000:
			// 支付成功埋点
			AnalysisAgent.recordEvent(activity, "2101",
					1, "a68b3f.skn5y1xc.0.0");
			finishWithResult(new WDPayResult(activity,
					WDPayResult.RESULT_SUCCESS, result.merchantNotifyUrl));
			break;
		case 10001:
			handleResult(result.errorCode, result.errorDesc, result.merchantNotifyUrl, promotionCode);
			int errorId = 0;
			int action = 0;
			switch (payType) {
			case 1:
				errorId = 10003;
				action = 3;
				break;
			case 2:
				errorId = 10004;
				action = 4;
				break;
			case 3:
				errorId = 10005;
				action = 5;
				break;
			case 4:
				errorId = 10006;
				action = 6;
				break;
			case 6:
				errorId = 10008;
				action = 8;
				break;
			default:
				break;
			}
			if (errorId != 0 && action != 0)
				AnalysisAgent.recordUserLog(activity, 0, ErrorEventUtils
						.buildErrorParamsWithExtra(errorId,
								2, action, "",
								result.errorCode, result.errorDesc));
			break;
		case 10002:
			// This is the only place that schedules a poll with nextFlow, so the poll task can
			// pass it on to the processing screen.
			schedulePoll(result.notifyToken, nextFlow, true);
			break;
		default:
			break;
		}
	}

	/**
	 * Shows loading and replaces any queued poll with a new task. The task first runs after
	 * POLL_INTERVAL, that is 3000 ms.
	 */
	private void schedulePoll(String notifyToken, String nextFlow,
			boolean isProcessing) {
		activity.showLoading();
		if (pollTask != null)
			mainHandler.removeCallbacks(pollTask);
		pollTask = new PollPaymentStateTask(notifyToken, nextFlow, isProcessing);
		mainHandler.postDelayed(pollTask, POLL_INTERVAL);
	}

	/**
	 * Clearing abnormalBack stops onResume from also querying. Error code 0 starts polling, or
	 * finishes with success when there is no pre-pay answer; -2 offers to give up or change the
	 * type; any other code shows the WeChat error dialog and logs it.
	 */
	public void onWxResponse(int errCode) {
		LoggerFactory.getDefaultLogger().debug(
				(Object) "PaymentPresenter:onWXResponse");
		abnormalBack = false;
		switch (errCode) {
		case -2:
			showWxCancelDialog();
			break;
		case 0:
			if (prePayInfo != null)
				schedulePoll(prePayInfo.notifyToken, null, false);
			else
				finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_SUCCESS));
			break;
		default:
			showErrorDialog(activity.getString(R.string.pay_wx_pay_error));
			AnalysisAgent.recordUserLog(activity, 0,
					ErrorEventUtils.buildErrorParams(
							10004,
							2,
							4, ""));
			break;
		}
	}

	/**
	 * Giving up ends the screen with a user-cancel result; the other choice returns to the
	 * pay-type dialog.
	 */
	private void showWxCancelDialog() {
		View.OnClickListener onUserCancelListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_USER_CANCEL));
			}
		};
		View.OnClickListener onChangePayTypeListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.dismissAllDialogs();
				activity.showPayTypeDialog();
			}
		};
		activity.showDialog(activity.getString(R.string.pay_wx_pay_cancel),
				R.string.pay_give_up, onUserCancelListener,
				R.string.pay_change_pay_type, onChangePayTypeListener);
	}

	/**
	 * The dialog appears only while the window is active. If it is not, nothing is shown and the
	 * screen stays as it is.
	 */
	private void showErrorDialog(final String alertMsg) {
		View.OnClickListener onCancelListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_USER_CANCEL));
			}
		};
		View.OnClickListener onChangePayTypeListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.dismissAllDialogs();
				activity.showPayTypeDialog();
			}
		};
		if (activity.getWindow().isActive()) {
			activity.dismissAllDialogs();
			activity.showDialog(alertMsg, R.string.pay_cancel, onCancelListener,
					R.string.pay_change_pay_type, onChangePayTypeListener);
		}
	}

	/**
	 * The activity result is always RESULT_OK; success or failure lives in the WDPayResult under
	 * "result".
	 */
	public void finishWithResult(WDPayResult result) {
		Intent intent = new Intent();
		intent.putExtra("result", result);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	/**
	 * With combined pay and a bound card, the password dialog is reopened; in every other case the
	 * cashier is. It dereferences initPayInfo, so the init info must already be loaded.
	 */
	public void reopenPayment() {
		activity.dismissAllDialogs();
		if (initPayInfo.supportsCombinedPay && currentPayType instanceof BankCardTypeInfo) {
			openPayTypeDetail();
		} else {
			openCashier();
		}
	}

	/**
	 * Handles an outcome returned by the web page. It follows handlePayResult, except that a
	 * failure is always logged with id 10007 and any status other than 10000 or 10001 finishes
	 * with an unknown status.
	 */
	public void handleProcessingResult(PayResultInfo result) {
		if (result == null) {
			finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_OTHERS));
			return;
		}
		switch (result.status) {
		case 10000:
			// 支付成功埋点
			AnalysisAgent.recordEvent(activity, "2101",
					1, "a68b3f.skn5y1xc.0.0");
			finishWithResult(new WDPayResult(activity,
					WDPayResult.RESULT_SUCCESS, result.merchantNotifyUrl));
			break;
		case 10001:
			handleResult(result.errorCode, result.errorDesc, result.merchantNotifyUrl, null);
			AnalysisAgent
					.recordUserLog(
							activity,
							0,
							ErrorEventUtils
									.buildErrorParams(
											10007,
											2,
											7,
											""));
			break;
		default:
			finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_PAY_STATUS_UNKNOWN));
			break;
		}
	}

	/**
	 * A RESULT_OK reply with the "exit" flag set ends the screen at once with the child's
	 * payResult, whatever the request code. Otherwise the reply is handled by the request code
	 * that started the screen.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && data != null
				&& data.getBooleanExtra("exit", false)) {
			finishWithResult((WDPayResult) data.getSerializableExtra("payResult"));
		} else {
			switch (requestCode) {
			case 1001:
				if (resultCode == Activity.RESULT_OK) {
					// Action 1 finishes with success and the merchant URL, or "" when no data came
					// back. Action 3 finishes with an unknown status, and any other action reopens
					// the payment dialog.
					int action = data.getIntExtra("action_result", 1);
					switch (action) {
					case 1:
						// 支付成功埋点
						AnalysisAgent.recordEvent(activity,
								"2101",
								1,
								"a68b3f.skn5y1xc.0.0");
						PayResultInfo payresult = (PayResultInfo) data
								.getParcelableExtra("data");
						finishWithResult(new WDPayResult(activity,
								WDPayResult.RESULT_SUCCESS,
								payresult != null ? payresult.merchantNotifyUrl : ""));
						break;
					case 3:
						finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_PAY_STATUS_UNKNOWN));
						break;
					default:
						reopenPayment();
						break;
					}
				} else if (resultCode == 10002) {
					activity.dismissAllDialogs();
					payTypes = null;
					currentPayType = null;
					loadUid();
				} else {
					reopenPayment();
				}
				break;
			case 1002:
				if (resultCode == Activity.RESULT_OK) {
					openPayTypeDetail();
				} else {
					finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_USER_CANCEL));
				}
				break;
			// Web page reply: the processing flag ends with an unknown status, a payResult extra
			// goes through handleProcessingResult, and a ready-made "result" extra ends the screen
			// with it.
			case 1003:
				if (resultCode == Activity.RESULT_OK) {
					if (data.hasExtra("isProcessing")
							&& data.getBooleanExtra("isProcessing", false))
						finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_PAY_STATUS_UNKNOWN));
					else if (data.hasExtra("payResult")) {
						PayResultInfo result = data
								.getParcelableExtra("payResult");
						handleProcessingResult(result);
					} else if (data.hasExtra("result"))
						finishWithResult((WDPayResult) data
								.getSerializableExtra("result"));
				} else {
					finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_USER_CANCEL));
				}
				break;
			// Processing-screen reply: action 1 with a payment state opens password setup for a
			// successful ticket, hands the result to handlePayResult and returns.
			case 1004:
				if (resultCode == Activity.RESULT_OK) {
					int code = data.getIntExtra("action", 1);
					if (code == 1) {
						GetPaymentStateRequest.GetPaymentStateBean info = (GetPaymentStateRequest.GetPaymentStateBean) data
								.getParcelableExtra("paymentState");
						if (info != null) {
							if (!TextUtils.isEmpty(info.ticket)
									&& info.payResult.status == 10000)
								openSetPassword(info.ticket);
							handlePayResult(info.payResult, null, null);
							return;
						}
					} else if (code == 2) {
						finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_PAY_STATUS_UNKNOWN));
					}
				}
				// Any path that did not return above ends here with an unknown status.
				finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_PAY_STATUS_UNKNOWN));
				break;
			case 1006:
				if (resultCode == Activity.RESULT_OK) {
					int action = data.getIntExtra("action_result", 1);
					switch (action) {
					case 1:
						// 支付成功埋点
						AnalysisAgent.recordEvent(activity,
								"2101",
								1,
								"a68b3f.skn5y1xc.0.0");
						PayResultInfo payresult = (PayResultInfo) data
								.getParcelableExtra("data");
						finishWithResult(new WDPayResult(activity,
								WDPayResult.RESULT_SUCCESS,
								payresult != null ? payresult.merchantNotifyUrl : ""));
						break;
					case 3:
						finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_PAY_STATUS_UNKNOWN));
						break;
					// Other actions, and non-OK results apart from 100002, leave the screen as it
					// is.
					default:
						break;
					}
				} else if (resultCode == 100002) {
					activity.dismissAllDialogs();
					payTypes = null;
					currentPayType = null;
					loadUid();
				}
				break;
			case 1005:
				if (resultCode == Activity.RESULT_OK) {
					activity.dismissAllDialogs();
					openPayTypeDetail();
				}
				break;
			// An unknown request code is treated as the user cancelling.
			default:
				finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_USER_CANCEL));
				break;
			}
		}
	}

	/**
	 * Started without a result, so the caller goes on to finish the payment right after opening
	 * it.
	 */
	private void openSetPassword(String ticket) {
		Intent intent = IntentUtils.newIntent(activity,
				"com.fenvolin.payment.ACTION_SET_PASSWORD",
				PaymentPasswordSetActivity.class);
		intent.putExtra("ticket", ticket);
		intent.putExtra("uid", uid);
		intent.putExtra("buyerId", buyerId);
		intent.putExtra("uss", uss);
		activity.startActivity(intent);
	}

	public String getUid() {
		return uid;
	}

	/**
	 * Hands the in-progress payment to the processing screen with everything it needs to keep
	 * querying. Its reply arrives as request code 1004.
	 */
	private void openProcessing(String notifyToken, String nextFlow) {
		Intent intent = IntentUtils.newIntent(activity,
				"com.fenvolin.payment.ACTION_PAY_PROCESSING",
				PayResultProcessingActivity.class);
		intent.putExtra("notifyToken", notifyToken);
		intent.putExtra("token", token);
		intent.putExtra("ct", ct);
		intent.putExtra("uid", uid);
		intent.putExtra("buyerId", buyerId);
		intent.putExtra("uss", uss);
		intent.putExtra("nextFlow", nextFlow);
		intent.putExtra("payType", payType);
		activity.startActivityForResult(intent, 1004);
	}

	/**
	 * Stores the pay types and user info, then picks the first type whose sortOrder is not 2. It
	 * falls back to the first entry only when no type was already selected. An empty or missing
	 * list ends the screen with a request error, and dispatchWhenReady still runs afterwards.
	 */
	class PayTypesCallback implements
			RequestCallbacks.Callback<BankListRequest.PayTypeListResult> {
		@Override
		public void onSuccess(BankListRequest.PayTypeListResult info) {
			loadFlags |= 1;
			payTypes = info.payTypeList;
			userInfo = info.userInfo;
			if (payTypes != null && payTypes.size() > 0) {
				for (PayTypeInfo payTypeInfo : payTypes) {
					if (payTypeInfo.sortOrder != 2) {
						currentPayType = payTypeInfo;
						break;
					}
				}
				if (currentPayType == null)
					currentPayType = payTypes.get(0);
			} else
				finishWithResult(new WDPayResult(activity, WDPayResult.RESULT_ERROR_REQUEST_ERROR));
			dispatchWhenReady();
		}

		@Override
		public void onError(RequestError error) {
			activity.dismissAllDialogs();
			if (!handleErrorCode(error.status.getErrorCode())) {
				handleInitError(error);
			}
		}
	}

	/**
	 * Reports whether any loaded pay type is a bound bank card; it is false when the list is null.
	 */
	public boolean hasBankCardType() {
		boolean flag = false;
		if (payTypes == null)
			return flag;
		for (PayTypeInfo payTypeInfo : payTypes) {
			if (payTypeInfo instanceof BankCardTypeInfo) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * Generic pay-error dialog. Cancelling returns to the payment dialog; changing the type opens
	 * the pay-type dialog.
	 */
	private void showPayError() {
		View.OnClickListener cancelListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reopenPayment();
			}
		};
		View.OnClickListener changePayTypeListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.showPayTypeDialog();
			}
		};
		activity.showDialog(activity.getString(R.string.pay_error),
				R.string.pay_cancel, cancelListener,
				R.string.pay_change_pay_type, changePayTypeListener);
	}

}
