/*
 * Implements PaymentApi by turning each call into a flat string map of request parameters. The map
 * goes, together with the stored Context and the caller's callback, to a dedicated request class,
 * and that class's execute() result is returned as the TaskHandle. Parameters mostly go in through
 * putIfNotEmpty, so a null or empty argument leaves its key out entirely instead of sending a
 * blank. The channel-based prepay methods also write some values with plain put, which can store
 * null. A later write to the same key replaces an earlier one, which matters where both the
 * channel and the card supply dbcr. The two app ids are static fields, so every instance shares
 * the last values set.
 */
package com.fenvolin.payment.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.model.BankCardTypeInfo;
import com.fenvolin.payment.model.BindCardInfo;
import com.fenvolin.payment.model.BindCardResult;
import com.fenvolin.payment.model.InitPayInfo;
import com.fenvolin.payment.model.PayChanelTypeInfo;
import com.fenvolin.payment.model.PayTypeInfo;
import com.fenvolin.payment.model.PrePayInfo;
import com.fenvolin.payment.model.SendSmsResult;
import com.fenvolin.payment.net.TaskHandle;
import com.fenvolin.payment.request.BankListRequest;
import com.fenvolin.payment.request.BindCardInfoRequest;
import com.fenvolin.payment.request.CardBinInfoRequest;
import com.fenvolin.payment.request.CardDetailsRequest;
import com.fenvolin.payment.request.CheckOldPwdRequest;
import com.fenvolin.payment.request.GetPaymentStateRequest;
import com.fenvolin.payment.request.InitPayRequest;
import com.fenvolin.payment.request.KdidRequest;
import com.fenvolin.payment.request.PayByMsgRequest;
import com.fenvolin.payment.request.PayByPwdRequest;
import com.fenvolin.payment.request.PrePayRequest;
import com.fenvolin.payment.request.RequestCallbacks;
import com.fenvolin.payment.request.SendSmsCodeRequest;
import com.fenvolin.payment.request.SendSmsRequest;
import com.fenvolin.payment.request.SetPasswordRequest;
import com.fenvolin.payment.request.SupportBankListRequest;
import com.fenvolin.payment.request.UnbindCardRequest;
import com.fenvolin.payment.request.UserBankListRequest;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Package-private, so code outside this package can only hold it through the PaymentApi type.
 */
class PaymentApiImpl implements PaymentApi {

    /**
     * Passed to every request object and to each WXAPIFactory call below.
     */
    private Context context;

    /**
     * Static and shared by all instances; it changes only when registerWxApp receives a non-empty
     * id.
     */
    private static String wxAppId = "";

    /**
     * Static and shared; setAppId stores whatever it gets, including null or empty.
     */
    private static String appId = "";

    // never runs; only keeps a reference to Predicate
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public PaymentApiImpl(Context context) {
        this.context = context;
    }

    @Override
    public void registerWxApp(String wxAppId) {
        // A null or empty id is ignored entirely: the static field keeps its old value, no IWXAPI
        // is created and nothing is registered.
        if (!TextUtils.isEmpty(wxAppId)) {
            PaymentApiImpl.wxAppId = wxAppId;
            // A fresh IWXAPI is made with a null app id argument and then registered under
            // wxAppId. The object is not kept afterwards.
            IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
            wxApi.registerApp(wxAppId);
        }
    }

    @Override
    public void setAppId(String appId) {
        // There is no emptiness check here, unlike registerWxApp, so a null or empty id is stored
        // and forwarded to RequestCallbacks.setAppId as well.
        PaymentApiImpl.appId = appId;

        RequestCallbacks.setAppId(appId);
    }

    @Override
    public IWXAPI getWxApi() {
        // Each call builds a new IWXAPI with a null app id argument instead of returning the
        // instance used in registerWxApp.
        return WXAPIFactory.createWXAPI(context, null);
    }

    /**
     * Builds prepay parameters from a chosen channel. A bank-card choice sends bankCardId, any
     * other channel choice sends instId and instCode, and either kind sends dbcr and platForm.
     * Promotion code and identity fields follow.
     */
    @Override
    public TaskHandle prePayWithPayType(String uid, String buyerId, String uss, String token, String ct, String promotionCode, PayTypeInfo payTypeInfo,
                                        RequestCallbacks.RequestCallback<PrePayInfo> callback) {

        Map<String, String> params = new HashMap<String, String>();

        // With a null payTypeInfo, no channel keys are sent at all: only the promotion code and
        // the identity fields go out.
        if (payTypeInfo != null) {
            if (payTypeInfo instanceof BankCardTypeInfo) {
                // This uses put, not putIfNotEmpty, so a null cardId is stored as a null value,
                // which HashMap accepts.
                params.put("bankCardId", ((BankCardTypeInfo) payTypeInfo).cardId);
            } else if (payTypeInfo instanceof PayChanelTypeInfo) {
                // instId is sent only for a positive channelId: 12 becomes "12", while 0 or a
                // negative id leaves the key out.
                if (0 < ((PayChanelTypeInfo) payTypeInfo).channelId) {
                    params.put("instId", String.valueOf(((PayChanelTypeInfo) payTypeInfo).channelId));
                }
                if (!TextUtils.isEmpty(((PayChanelTypeInfo) payTypeInfo).channelName)) {
                    params.put("instCode", ((PayChanelTypeInfo) payTypeInfo).channelName);
                }
            }
            // These are written for every PayTypeInfo subtype with plain put, so null channelCode
            // or source values stay in the map as nulls.
            params.put("dbcr", payTypeInfo.channelCode);
            params.put("platForm", payTypeInfo.source);
        }

        if (!TextUtils.isEmpty(promotionCode)) {
            params.put("promotionCode", promotionCode);
        }

        putIfNotEmpty(params, "buyerId", buyerId);
        putIfNotEmpty(params, "uss", uss);
        putIfNotEmpty(params, "token", token);
        putIfNotEmpty(params, "uid", uid);
        putIfNotEmpty(params, "ct", ct);

        // The same map and callback go to PrePayRequest as in the other two prepay methods; only
        // the set of keys differs.
        PrePayRequest request = new PrePayRequest(context, params, callback);
        return request.execute();
    }

    /**
     * Combines the channel keys of prePayWithPayType with the card fields of prePayWithCard in one
     * map. bindCardInfo is read without a null check, so callers must always pass one.
     */
    @Override
    public TaskHandle prePayWithPayTypeAndCard(String uid, String buyerId, String uss, String token, String ct, String promotionCode, PayTypeInfo payTypeInfo, BindCardInfo bindCardInfo,
                                               RequestCallbacks.RequestCallback<PrePayInfo> callback) {

        Map<String, String> params = new HashMap<String, String>();

        if (payTypeInfo != null) {
            if (payTypeInfo instanceof BankCardTypeInfo) {
                params.put("bankCardId", ((BankCardTypeInfo) payTypeInfo).cardId);
            } else if (payTypeInfo instanceof PayChanelTypeInfo) {
                if (0 < ((PayChanelTypeInfo) payTypeInfo).channelId) {
                    params.put("instId", String.valueOf(((PayChanelTypeInfo) payTypeInfo).channelId));
                }
                if (!TextUtils.isEmpty(((PayChanelTypeInfo) payTypeInfo).channelName)) {
                    params.put("instCode", ((PayChanelTypeInfo) payTypeInfo).channelName);
                }
            }
            params.put("dbcr", payTypeInfo.channelCode);
            params.put("platForm", payTypeInfo.source);
        }

        if (!TextUtils.isEmpty(promotionCode)) {
            params.put("promotionCode", promotionCode);
        }

        putIfNotEmpty(params, "buyerId", buyerId);
        putIfNotEmpty(params, "uss", uss);
        putIfNotEmpty(params, "token", token);
        putIfNotEmpty(params, "ct", ct);
        putIfNotEmpty(params, "uid", uid);
        putIfNotEmpty(params, "cardNo", bindCardInfo.cardNo);
        putIfNotEmpty(params, "bankName", bindCardInfo.bankName);
        putIfNotEmpty(params, "bankCode", bindCardInfo.bankCode);
        // This overwrites the dbcr taken from payTypeInfo.channelCode whenever the card's dbcr is
        // non-empty. With channel "A" and card "B", "B" is sent; with a null or empty card dbcr,
        // "A" stays.
        putIfNotEmpty(params, "dbcr", bindCardInfo.dbcr);
        putIfNotEmpty(params, "userName", bindCardInfo.userName);
        putIfNotEmpty(params, "credentialType", bindCardInfo.credentialType);
        putIfNotEmpty(params, "credentialNum", bindCardInfo.credentialNum);
        putIfNotEmpty(params, "validityDate", bindCardInfo.validityDate);
        putIfNotEmpty(params, "cvvNum", bindCardInfo.cvvNum);
        putIfNotEmpty(params, "phoneNum", bindCardInfo.phoneNum);

        PrePayRequest request = new PrePayRequest(context, params, callback);
        return request.execute();
    }

    /**
     * Prepays with new-card data only, so no bankCardId, instId, instCode or platForm keys exist.
     * dbcr comes solely from the card. bindCardInfo must be non-null.
     */
    @Override
    public TaskHandle prePayWithCard(String uid, String buyerId, String uss, String token, String ct, String promotionCode, BindCardInfo bindCardInfo,
                                     RequestCallbacks.RequestCallback<PrePayInfo> callback) {

        Map<String, String> params = new HashMap<String, String>();

        if (!TextUtils.isEmpty(promotionCode)) {
            // The string is already known to be non-empty, so String.valueOf returns the same text
            // and this behaves like a plain put.
            params.put("promotionCode", String.valueOf(promotionCode));
        }

        putIfNotEmpty(params, "buyerId", buyerId);
        putIfNotEmpty(params, "uss", uss);
        putIfNotEmpty(params, "token", token);
        putIfNotEmpty(params, "ct", ct);
        putIfNotEmpty(params, "uid", uid);
        // Each card field is sent only when non-empty, so a partly filled BindCardInfo simply
        // produces fewer keys.
        putIfNotEmpty(params, "cardNo", bindCardInfo.cardNo);
        putIfNotEmpty(params, "bankName", bindCardInfo.bankName);
        putIfNotEmpty(params, "bankCode", bindCardInfo.bankCode);
        putIfNotEmpty(params, "dbcr", bindCardInfo.dbcr);
        putIfNotEmpty(params, "userName", bindCardInfo.userName);
        putIfNotEmpty(params, "credentialType", bindCardInfo.credentialType);
        putIfNotEmpty(params, "credentialNum", bindCardInfo.credentialNum);
        putIfNotEmpty(params, "validityDate", bindCardInfo.validityDate);
        putIfNotEmpty(params, "cvvNum", bindCardInfo.cvvNum);
        putIfNotEmpty(params, "phoneNum", bindCardInfo.phoneNum);

        PrePayRequest request = new PrePayRequest(context, params, callback);
        return request.execute();
    }

    @Override
    public TaskHandle queryPayInfo(String uid, String buyerId, String uss, String token, String ct, RequestCallbacks.RequestCallback<BankListRequest.PayTypeListResult> callback) {

        Map<String, String> params = new HashMap<String, String>();
        putIfNotEmpty(params, "buyerId", buyerId);
        putIfNotEmpty(params, "uss", uss);
        putIfNotEmpty(params, "token", token);
        putIfNotEmpty(params, "ct", ct);
        putIfNotEmpty(params, "uid", uid);

        // apiVersion is a fixed "2" on every call, so putIfNotEmpty always adds it.
        putIfNotEmpty(params, "apiVersion", "2");

        BankListRequest request = new BankListRequest(context, params, callback);
        return request.execute();
    }

    /**
     * Password payment against an already bound card. The card is named only by
     * payTypeInfo.cardId, so a null payTypeInfo throws before any request starts.
     */
    @Override
    public TaskHandle payWithBankCard(String uid, String buyerId, String uss, String token, String ct, String password, String promotionCode, BankCardTypeInfo payTypeInfo,
                                      RequestCallbacks.RequestCallback<PayByPwdRequest.PaySubmitResult> callback) {

        Map<String, String> params = new HashMap<String, String>();

        putIfNotEmpty(params, "uid", uid);
        putIfNotEmpty(params, "buyerId", buyerId);
        putIfNotEmpty(params, "uss", uss);
        putIfNotEmpty(params, "ct", ct);

        if (!TextUtils.isEmpty(promotionCode)) {
            params.put("promotionCode", promotionCode);
        }

        putIfNotEmpty(params, "token", token);
        putIfNotEmpty(params, "bankCardId", payTypeInfo.cardId);
        // An empty password leaves the pwd key out instead of sending a blank value.
        putIfNotEmpty(params, "pwd", password);

        PayByPwdRequest request = new PayByPwdRequest(context, params, callback);
        return request.execute();
    }

    @Override
    public TaskHandle verifySms(String uid, String buyerId, String uss, String token, String ct, String notifyToken, String smsCode, String promotionCode,
                                 RequestCallbacks.RequestCallback<PayByMsgRequest.PayBySmsCodeResult> callback) {

        Map<String, String> params = new HashMap<String, String>();

        putIfNotEmpty(params, "uid", uid);
        putIfNotEmpty(params, "buyerId", buyerId);
        putIfNotEmpty(params, "uss", uss);
        putIfNotEmpty(params, "ct", ct);

        putIfNotEmpty(params, "token", token);
        // The SMS code travels under the key message, not smsCode.
        putIfNotEmpty(params, "message", smsCode);
        // notifyToken is passed through unchanged and dropped when empty, like every other field
        // set through putIfNotEmpty.
        putIfNotEmpty(params, "notifyToken", notifyToken);

        if (!TextUtils.isEmpty(promotionCode)) {
            params.put("promotionCode", promotionCode);
        }

        PayByMsgRequest request = new PayByMsgRequest(context, params, callback);
        return request.execute();
    }

    /**
     * Sends only a bound card id, identity, token and ct. It uses SendSmsCodeRequest, the same
     * class bindCardWithCode uses with full card data.
     */
    @Override
    public TaskHandle bindCard(String uid, String buyerId, String uss, String token, String ct, String bankCardId, String promotionCode,
                               RequestCallbacks.RequestCallback<SendSmsCodeRequest.SendSmsCodeResult> callback) {

        Map<String, String> params = new HashMap<String, String>();

        putIfNotEmpty(params, "uid", uid);
        putIfNotEmpty(params, "buyerId", buyerId);
        putIfNotEmpty(params, "uss", uss);
        putIfNotEmpty(params, "ct", ct);

        putIfNotEmpty(params, "token", token);
        putIfNotEmpty(params, "bankCardId", bankCardId);

        if (!TextUtils.isEmpty(promotionCode)) {
            params.put("promotionCode", String.valueOf(promotionCode));
        }

        SendSmsCodeRequest request = new SendSmsCodeRequest(context, params, callback);
        return request.execute();
    }

    /**
     * Sends the card fields of submitBindCard except bankName, plus token and ct, to
     * SendSmsCodeRequest. bindCardInfo must be non-null.
     */
    @Override
    public TaskHandle bindCardWithCode(String uid, String buyerId, String uss, String token, String ct, BindCardInfo bindCardInfo, String promotionCode,
                                       RequestCallbacks.RequestCallback<SendSmsCodeRequest.SendSmsCodeResult> callback) {

        Map<String, String> params = new HashMap<String, String>();

        putIfNotEmpty(params, "uid", uid);
        putIfNotEmpty(params, "buyerId", buyerId);
        putIfNotEmpty(params, "uss", uss);
        putIfNotEmpty(params, "ct", ct);

        putIfNotEmpty(params, "token", token);
        putIfNotEmpty(params, "cardNo", bindCardInfo.cardNo);
        putIfNotEmpty(params, "bankCode", bindCardInfo.bankCode);
        putIfNotEmpty(params, "dbcr", bindCardInfo.dbcr);
        putIfNotEmpty(params, "userName", bindCardInfo.userName);
        putIfNotEmpty(params, "credentialNum", bindCardInfo.credentialNum);
        putIfNotEmpty(params, "credentialType", bindCardInfo.credentialType);
        putIfNotEmpty(params, "validityDate", bindCardInfo.validityDate);
        putIfNotEmpty(params, "cvvNum", bindCardInfo.cvvNum);
        putIfNotEmpty(params, "phoneNum", bindCardInfo.phoneNum);

        if (!TextUtils.isEmpty(promotionCode)) {
            params.put("promotionCode", promotionCode);
        }

        SendSmsCodeRequest request = new SendSmsCodeRequest(context, params, callback);
        return request.execute();
    }

    @Override
    public TaskHandle queryPaymentState(String uid, String buyerId, String uss, String token, String ct, String notifyToken, String nextFlow,
                                        RequestCallbacks.RequestCallback<GetPaymentStateRequest.GetPaymentStateBean> callback) {

        Map<String, String> params = new HashMap<String, String>();

        putIfNotEmpty(params, "uid", uid);
        putIfNotEmpty(params, "buyerId", buyerId);
        putIfNotEmpty(params, "uss", uss);
        putIfNotEmpty(params, "ct", ct);

        putIfNotEmpty(params, "token", token);
        putIfNotEmpty(params, "notifyToken", notifyToken);
        // nextFlow is forwarded as received; nothing here interprets it, and an empty value drops
        // the key.
        putIfNotEmpty(params, "nextFlow", nextFlow);

        GetPaymentStateRequest request = new GetPaymentStateRequest(context, params, callback);
        return request.execute();
    }

    /**
     * Only the five identity fields are sent, each dropped when empty, so a call with all empty
     * arguments sends an empty map.
     */
    @Override
    public TaskHandle initPay(String uid, String buyerId, String uss, String token, String ct, RequestCallbacks.RequestCallback<InitPayInfo> callback) {

        Map<String, String> params = new HashMap<String, String>();

        putIfNotEmpty(params, "uid", uid);
        putIfNotEmpty(params, "buyerId", buyerId);
        putIfNotEmpty(params, "uss", uss);
        putIfNotEmpty(params, "token", token);
        putIfNotEmpty(params, "ct", ct);

        InitPayRequest request = new InitPayRequest(context, params, callback);
        return request.execute();
    }

    /**
     * Sends only uid, buyerId and uss; neither token nor ct is part of this request.
     */
    @Override
    public TaskHandle queryBankCardList(String uid, String buyerId, String uss, RequestCallbacks.RequestCallback<UserBankListRequest.UserBankListResult> callback) {

        Map<String, String> params = new HashMap<String, String>();

        putIfNotEmpty(params, "uid", uid);
        putIfNotEmpty(params, "buyerId", buyerId);
        putIfNotEmpty(params, "uss", uss);

        UserBankListRequest request = new UserBankListRequest(context, params, callback);
        return request.execute();
    }

    @Override
    public TaskHandle unbindCard(String uid, String buyerId, String uss, String bankCardId, RequestCallbacks.RequestCallback<Boolean> callback) {

        // An empty bankCardId still starts a request, just without that key. The outcome reaches
        // the caller as a Boolean.
        Map<String, String> params = new HashMap<String, String>();

        putIfNotEmpty(params, "uid", uid);
        putIfNotEmpty(params, "buyerId", buyerId);
        putIfNotEmpty(params, "uss", uss);
        putIfNotEmpty(params, "bankCardId", bankCardId);

        UnbindCardRequest request = new UnbindCardRequest(context, params, callback);
        return request.execute();
    }

    /**
     * Despite the method name, this only sends oldPwd to CheckOldPwdRequest. Setting a new
     * password goes through resetPassword, which takes a separate ticket.
     */
    @Override
    public TaskHandle changePassword(String uid, String buyerId, String uss, String oldPwd, RequestCallbacks.RequestCallback<CheckOldPwdRequest.CheckOldPwdResult> callback) {

        Map<String, String> params = new HashMap<String, String>();

        putIfNotEmpty(params, "uid", uid);
        putIfNotEmpty(params, "buyerId", buyerId);
        putIfNotEmpty(params, "uss", uss);

        putIfNotEmpty(params, "oldPwd", oldPwd);

        CheckOldPwdRequest request = new CheckOldPwdRequest(context, params, callback);
        return request.execute();
    }

    @Override
    public TaskHandle resetPassword(String uid, String buyerId, String uss, String ticket, String newPwd, RequestCallbacks.RequestCallback<Boolean> callback) {

        // ticket and newPwd are optional at this level: either one being empty drops its key
        // instead of failing locally.
        Map<String, String> params = new HashMap<String, String>();

        putIfNotEmpty(params, "uid", uid);
        putIfNotEmpty(params, "buyerId", buyerId);
        putIfNotEmpty(params, "uss", uss);

        putIfNotEmpty(params, "ticket", ticket);
        putIfNotEmpty(params, "newPwd", newPwd);

        SetPasswordRequest request = new SetPasswordRequest(context, params, callback);
        return request.execute();
    }

    @Override
    public TaskHandle queryBindCardInfo(String uid, String buyerId, String uss, RequestCallbacks.RequestCallback<SupportBankListRequest.SupportBanksResult> callback) {

        // Identity is the only input; the result type, SupportBankListRequest.SupportBanksResult,
        // carries what comes back.
        Map<String, String> params = new HashMap<String, String>();

        putIfNotEmpty(params, "uid", uid);
        putIfNotEmpty(params, "buyerId", buyerId);
        putIfNotEmpty(params, "uss", uss);

        SupportBankListRequest request = new SupportBankListRequest(context, params, callback);
        return request.execute();
    }

    /**
     * Note the parameter order: token comes second, right after uid, while the other methods take
     * it after uss.
     */
    @Override
    public TaskHandle queryCardInfo(String uid, String token, String buyerId, String uss, String bankCardNum, String promotionCode,
                                    RequestCallbacks.RequestCallback<CardBinInfoRequest.CardBinInfoResult> callback) {

        Map<String, String> params = new HashMap<String, String>();

        // The request is built before the map is filled and is handed this same map reference.
        CardBinInfoRequest request = new CardBinInfoRequest(context, params, callback);
        putIfNotEmpty(params, "uid", uid);
        putIfNotEmpty(params, "buyerId", buyerId);
        putIfNotEmpty(params, "uss", uss);
        // The card number is sent under cardNo, the same key the BindCardInfo-based methods use.
        putIfNotEmpty(params, "cardNo", bankCardNum);
        if (!TextUtils.isEmpty(promotionCode)) {
            putIfNotEmpty(params, "promotionCode", promotionCode);
        }
        // token, like promotionCode, is sent only when non-empty; without it the lookup still runs
        // on identity and card number.
        if (!TextUtils.isEmpty(token)) {
            putIfNotEmpty(params, "token", token);
        }

        return request.execute();
    }


    /**
     * Sends all ten BindCardInfo fields, including bankName, to BindCardInfoRequest, without token
     * or ct. bindCardInfo must be non-null.
     */
    @Override
    public TaskHandle submitBindCard(String uid, String buyerId, String uss, BindCardInfo bindCardInfo, RequestCallbacks.RequestCallback<BindCardResult> callback) {

        Map<String, String> params = new HashMap<String, String>();

        putIfNotEmpty(params, "uid", uid);
        putIfNotEmpty(params, "buyerId", buyerId);
        putIfNotEmpty(params, "uss", uss);

        putIfNotEmpty(params, "cardNo", bindCardInfo.cardNo);
        putIfNotEmpty(params, "bankName", bindCardInfo.bankName);
        putIfNotEmpty(params, "bankCode", bindCardInfo.bankCode);
        putIfNotEmpty(params, "dbcr", bindCardInfo.dbcr);
        putIfNotEmpty(params, "userName", bindCardInfo.userName);
        putIfNotEmpty(params, "credentialType", bindCardInfo.credentialType);
        putIfNotEmpty(params, "credentialNum", bindCardInfo.credentialNum);
        putIfNotEmpty(params, "validityDate", bindCardInfo.validityDate);
        putIfNotEmpty(params, "cvvNum", bindCardInfo.cvvNum);
        putIfNotEmpty(params, "phoneNum", bindCardInfo.phoneNum);

        BindCardInfoRequest request = new BindCardInfoRequest(context, params, callback);
        return request.execute();
    }

    @Override
    public TaskHandle verifyBankCard(String uid, String buyerId, String uss, String bankCardId, String userName, String credentialNum, String cardDate, String mobile, RequestCallbacks.RequestCallback<Boolean> callback) {

        Map<String, String> params = new HashMap<String, String>();

        putIfNotEmpty(params, "uid", uid);
        putIfNotEmpty(params, "buyerId", buyerId);
        putIfNotEmpty(params, "uss", uss);

        putIfNotEmpty(params, "userName", userName);
        putIfNotEmpty(params, "credentialNum", credentialNum);
        putIfNotEmpty(params, "bankCardId", bankCardId);
        // Key names differ from the parameter names here: cardDate is sent as cardDate, not the
        // validityDate used for new cards, and mobile goes out as phoneNum.
        putIfNotEmpty(params, "cardDate", cardDate);
        putIfNotEmpty(params, "phoneNum", mobile);

        CardDetailsRequest request = new CardDetailsRequest(context, params, callback);
        return request.execute();
    }

    /**
     * Unlike the other methods, this takes only a user id and a seller flag. The id goes under
     * uid.
     */
    @Override
    public TaskHandle queryFlag(String userId, boolean isSeller, final RequestCallbacks.RequestCallback<String> responseCallback) {

        HashMap<String, String> params = new HashMap<String, String>();

        putIfNotEmpty(params, "uid", userId);
        // The flag is always "1" for a seller and "0" otherwise; both are non-empty, so this key
        // is never dropped.
        putIfNotEmpty(params, "flag", isSeller ? "1" : "0");

        // KdidRequest is used through its RequestCallbacks<String> supertype, and the callback
        // receives a String.
        RequestCallbacks<String> request = new KdidRequest(context, params, responseCallback);
        return request.execute();
    }


    @Override
    public TaskHandle sendSms(String uid, String buyerId, String uss, String mobile, String message, RequestCallbacks.RequestCallback<SendSmsResult> callback) {

        Map<String, String> params = new HashMap<String, String>();

        putIfNotEmpty(params, "uid", uid);
        putIfNotEmpty(params, "buyerId", buyerId);
        putIfNotEmpty(params, "uss", uss);

        putIfNotEmpty(params, "mobile", mobile);
        // Caller text goes under message, the same key verifySms uses for the SMS code, but this
        // call goes to SendSmsRequest.
        putIfNotEmpty(params, "message", message);

        SendSmsRequest request = new SendSmsRequest(context, params, callback);
        return request.execute();
    }

    /**
     * This is the gate for optional parameters. It skips when the map is null, the key is null or
     * empty, or the value is null or empty (TextUtils.isEmpty covers both null and ""). An
     * existing key is replaced.
     */
    private void putIfNotEmpty(Map<String, String> params, String key, String value) {
        if (null != params && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
