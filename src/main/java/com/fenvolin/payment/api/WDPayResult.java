/*
 * Carries the outcome of a payment: a result code from the constants below, an error code, a
 * user-facing message and an optional payload. Constructors chain from two to three to five
 * arguments. The five-argument constructor stores the fields, rewrites a non-empty String payload
 * on success and supplies a fallback message; the three-argument constructor then replaces the
 * message according to the code. The Context is used only for string lookups and is never stored.
 */
package com.fenvolin.payment.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.R;
import com.fenvolin.payment.util.RequestUtils;

import java.io.Serializable;

/**
 * 平台支付结果
 */
public class WDPayResult implements Serializable {
	/**
	 * The constructors compare codes with == and switch on them, so every constant must stay
	 * distinct.
	 */
	public static final int RESULT_SUCCESS = 0x2710;
	
	public static final int RESULT_ERROR_USER_CANCEL = 0x4e21;
	public static final int RESULT_ERROR_REQUEST_ERROR = 0x4e22;
	public static final int RESULT_ERROR_PAY_WAY_UNSUPPORTED = 0x4e23;
	public static final int RESULT_ERROR_INVALID_PARAMS = 0x4e24;
	public static final int RESULT_ERROR_INVALID_TOKEN = 0x7531;
	public static final int RESULT_ERROR_PAY_REPEAT = 0x7532;
	public static final int RESULT_ERROR_PAY_REJECT = 0x7533;
	public static final int RESULT_ERROR_PAY_STATUS_UNKNOWN = 0x1869f;
	public static final int RESULT_ERROR_OTHERS = 0x9c41;
	
	
	/**
	 * 返回码，参考{@link #RESULT_SUCCESS},{@link #RESULT_ERROR_INVALID_TOKEN}, 
	 * {@link #RESULT_ERROR_PAY_REJECT}, {@link #RESULT_ERROR_REQUEST_ERROR}, 
	 * {@link #RESULT_ERROR_USER_CANCEL}, {@link #RESULT_ERROR_PAY_WAY_UNSUPPORTED} 
	 * {@link #RESULT_ERROR_PAY_STATUS_UNKNOWN} {@link #RESULT_ERROR_PAY_REPEAT}
	 */
	public int resultCode;
	
	/**
	 * 错误码
	 */
	public String errorCode = "";
	
	/**
	 * 错误信息
	 */
	public String message = "";

	/**
	 * 返回结果
	 */
	public Object obj;

	// never runs; only keeps a reference to Predicate
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	public WDPayResult(Context context, int resultCode){
		this(context, resultCode, "");
	}
	
	/**
	 * The extra string becomes obj, and the message chosen by the five-argument call is always
	 * replaced by the switch below.
	 */
	public WDPayResult(Context context, int resultCode, String extra){
		this(context, resultCode, "", "", extra);
		
		// RESULT_SUCCESS, RESULT_ERROR_PAY_WAY_UNSUPPORTED and any unknown code have no case of
		// their own, so they fall to default and get the pay_error_others text.
		switch (resultCode) {
		case RESULT_ERROR_USER_CANCEL:
			this.message = context.getString(R.string.pay_error_user_cancel);
			break;
		case RESULT_ERROR_REQUEST_ERROR:
			this.message = context.getString(R.string.pay_error_request_error);
			break;
		case RESULT_ERROR_INVALID_PARAMS:
			this.message = context.getString(R.string.pay_error_invalid_params);
			break;
		case RESULT_ERROR_INVALID_TOKEN:
			this.message = context.getString(R.string.pay_error_time_out);
			break;
		case RESULT_ERROR_PAY_REPEAT:
			this.message = context.getString(R.string.pay_error_pay_repeat);
			break;
		case RESULT_ERROR_PAY_REJECT:
			this.message = context.getString(R.string.pay_error_pay_reject);
			break;
		case RESULT_ERROR_PAY_STATUS_UNKNOWN:
			this.message = context.getString(R.string.pay_error_pay_status_unknown);
			break;
		case RESULT_ERROR_OTHERS:
		default:
			this.message = context.getString(R.string.pay_error_others);
			break;
		}
	}
	
	public WDPayResult(Context context, int resultCode, String errorCode, String message, Object obj){
		this.errorCode = errorCode;
		this.message = message;
		this.resultCode = resultCode;
		this.obj = obj;
		
		// A success result with a non-empty String payload passes it through
		// RequestUtils.appendUrlParam with returnCode=000. An empty string, a non-String payload
		// or any other code leaves obj as given.
		if(resultCode == RESULT_SUCCESS && obj instanceof String && obj.toString().length() > 0){
			this.obj = RequestUtils.appendUrlParam(obj.toString(), "returnCode=000");
		}
		
		// A null or empty message falls back to pay_error_others, so context must be non-null
		// whenever no message is supplied.
		if(TextUtils.isEmpty(message)){
			this.message = context.getString(R.string.pay_error_others);
		}
	}

}
