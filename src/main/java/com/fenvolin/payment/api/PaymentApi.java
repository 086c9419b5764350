/*
 * Declares the payment operations this package exposes: storing an app id, registering with and
 * obtaining the WeChat SDK's IWXAPI, and a set of asynchronous requests for payment setup, channel
 * choice, card binding, password and SMS steps. Every request method returns a TaskHandle for the
 * started task and reports its typed result through a RequestCallbacks.RequestCallback rather than
 * a return value. Most methods take the identity strings uid, buyerId and uss, and many also take
 * token and ct. New card data travels as BindCardInfo, and a chosen channel travels as PayTypeInfo
 * or BankCardTypeInfo. Beyond the initialized constant, the interface keeps no state.
 */
package com.fenvolin.payment.api;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.model.BankCardTypeInfo;
import com.fenvolin.payment.model.BindCardInfo;
import com.fenvolin.payment.model.BindCardResult;
import com.fenvolin.payment.model.InitPayInfo;
import com.fenvolin.payment.model.PayTypeInfo;
import com.fenvolin.payment.model.PrePayInfo;
import com.fenvolin.payment.model.SendSmsResult;
import com.fenvolin.payment.net.TaskHandle;
import com.fenvolin.payment.request.BankListRequest;
import com.fenvolin.payment.request.CardBinInfoRequest;
import com.fenvolin.payment.request.CheckOldPwdRequest;
import com.fenvolin.payment.request.GetPaymentStateRequest;
import com.fenvolin.payment.request.PayByMsgRequest;
import com.fenvolin.payment.request.PayByPwdRequest;
import com.fenvolin.payment.request.RequestCallbacks;
import com.fenvolin.payment.request.SendSmsCodeRequest;
import com.fenvolin.payment.request.SupportBankListRequest;
import com.fenvolin.payment.request.UserBankListRequest;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 帐号通支付开放给外部访问接口类
 **/
public interface PaymentApi {

    /**
     * As an interface field this is implicitly public, static and final. Because its initializer
     * is a method call rather than a constant, it runs once, when the interface itself is
     * initialized. It always yields true.
     */
    boolean initialized = initialize();

    /**
     * Static interface methods are not inherited by implementing classes, so this can only be
     * called as PaymentApi.initialize(). At run time it does nothing but return a value for the
     * initialized field.
     */
    static boolean initialize() {
        // never runs; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        // There is no failure path, so initialized is true whenever it is read.
        return true;
    }

    /**
     * 注册一个App
     */
    void registerWxApp(String wxAppId);

    /**
     * 设置appId
     */
    void setAppId(String appId);

    /**
     * 获取api
     */
    IWXAPI getWxApi();

    /**
     * 初始化支付
     */
    TaskHandle initPay(String uid, String buyerId, String uss, String token, String ct, RequestCallbacks.RequestCallback<InitPayInfo> callback);

    /**
     * 查询用户的支付渠道列表
     */
    TaskHandle queryPayInfo(String uid, String buyerId, String uss, String token, String ct, RequestCallbacks.RequestCallback<BankListRequest.PayTypeListResult> callback);

    /**
     * 绑卡并支付预下单
     */
    TaskHandle prePayWithCard(String uid, String buyerId, String uss, String token, String ct, String promotionCode, BindCardInfo bindCardInfo, RequestCallbacks.RequestCallback<PrePayInfo> callback);

    /**
     * 支付渠道选择结果上报，预下单
     */
    TaskHandle prePayWithPayType(String uid, String buyerId, String uss, String token, String ct, String promotionCode, PayTypeInfo payTypeInfo, RequestCallbacks.RequestCallback<PrePayInfo> callback);

    /**
     * 支付渠道选择结果上报，同时提交绑卡信息
     */
    TaskHandle prePayWithPayTypeAndCard(String uid, String buyerId, String uss, String token, String ct, String promotionCode, PayTypeInfo payTypeInfo, BindCardInfo bindCardInfo, RequestCallbacks.RequestCallback<PrePayInfo> callback);

    /**
     * 根据银行卡号查询银行卡信息
     */
    TaskHandle queryCardInfo(String uid, String token, String buyerId, String uss, String bankCardNum, String promotionCode, RequestCallbacks.RequestCallback<CardBinInfoRequest.CardBinInfoResult> callback);

    /**
     * 密码支付（绑卡密码支付）
     */
    TaskHandle payWithBankCard(String uid, String buyerId, String uss, String token, String ct, String password, String promotionCode, BankCardTypeInfo payTypeInfo, RequestCallbacks.RequestCallback<PayByPwdRequest.PaySubmitResult> callback);

    /**
     * 绑卡接口
     */
    TaskHandle submitBindCard(String uid, String buyerId, String uss, BindCardInfo bindCardInfo, RequestCallbacks.RequestCallback<BindCardResult> callback);

    /**
     * 查询用户绑定的银行卡列表
     */
    TaskHandle queryBankCardList(String uid, String buyerId, String uss, RequestCallbacks.RequestCallback<UserBankListRequest.UserBankListResult> callback);

    /**
     * 解绑银行卡
     */
    TaskHandle unbindCard(String uid, String buyerId, String uss, String bankCardId, RequestCallbacks.RequestCallback<Boolean> callback);

    /**
     * 校验银行卡信息
     */
    TaskHandle verifyBankCard(String uid, String buyerId, String uss, String bankCardId, String userName, String credentialNum, String cardDate, String mobile, RequestCallbacks.RequestCallback<Boolean> callback);

    /**
     * 绑卡前获取绑卡相关信息
     */
    TaskHandle queryBindCardInfo(String uid, String buyerId, String uss, RequestCallbacks.RequestCallback<SupportBankListRequest.SupportBanksResult> callback);

    /**
     * 支付手机短信验证
     */
    TaskHandle verifySms(String uid, String buyerId, String uss, String token, String ct, String notifyToken, String smsCode, String promotionCode, RequestCallbacks.RequestCallback<PayByMsgRequest.PayBySmsCodeResult> callback);

    /**
     * 支付手机獲取短信验证码
     */
    TaskHandle bindCard(String uid, String buyerId, String uss, String token, String ct, String bankCardId, String promotionCode, RequestCallbacks.RequestCallback<SendSmsCodeRequest.SendSmsCodeResult> callback);

    /**
     * 提交绑卡信息并获取短信验证码
     */
    TaskHandle bindCardWithCode(String uid, String buyerId, String uss, String token, String ct, BindCardInfo bindCardInfo, String promotionCode, RequestCallbacks.RequestCallback<SendSmsCodeRequest.SendSmsCodeResult> callback);

    /**
     * 获取支付结果
     */
    TaskHandle queryPaymentState(String uid, String buyerId, String uss, String token, String ct, String notifyToken, String nextFlow, RequestCallbacks.RequestCallback<GetPaymentStateRequest.GetPaymentStateBean> callback);

    /**
     * 校验老支付密码
     */
    TaskHandle changePassword(String uid, String buyerId, String uss, String oldPwd, RequestCallbacks.RequestCallback<CheckOldPwdRequest.CheckOldPwdResult> callback);

    /**
     * 密码设置或重置接口
     */
    TaskHandle resetPassword(String uid, String buyerId, String uss, String ticket, String newPwd, RequestCallbacks.RequestCallback<Boolean> callback);

    /**
     * 查询开通标记
     */
    TaskHandle queryFlag(String userId, boolean isSeller, RequestCallbacks.RequestCallback<String> responseCallback);

    /**
     * 发送短信
     */
    TaskHandle sendSms(String uid, String buyerId, String uss, String mobile, String message, RequestCallbacks.RequestCallback<SendSmsResult> callback);

}
