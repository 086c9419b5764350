package com.fenvolin.payment.activity;

import static com.fenvolin.payment.activity.BankCardsTest.await;
import static com.fenvolin.payment.activity.BankCardsTest.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fenvolin.payment.R;
import com.fenvolin.payment.api.WDPayResult;
import com.elvevik.fenvolin.OnScreen;
import com.fenvolin.lib.analysis.AbsReportHelper;
import com.fenvolin.lib.analysis.ConfigManager;
import com.fenvolin.lib.analysis.ReportLog;
import com.fenvolin.lib.analysis.ReportLogManager;
import com.fenvolin.payment.dialog.PasswordDialog;
import com.fenvolin.payment.dialog.PayTypeDialog;
import com.fenvolin.payment.dialog.WarnDialog;
import com.fenvolin.payment.widget.PasswordInputEditText;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;

import stubserver.StubServer;

/**
 * The cashier loads the order and pay types and pays with the bound card and its password. WeChat's pay answer goes out
 * as a local broadcast. The H5 cashier's notify page fetches the payment state.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(tmp.newFolder());
        BankCardsTest.useServer(server);
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenvolin.payment.util.CryptoUtil.publicKey = null;
    }

    private static Intent payIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
        intent.putExtra("token", "order-token");
        intent.putExtra("ct", "android");
        intent.putExtra("userId", "buyer-1");
        intent.putExtra("uss", "uss-1");
        return intent;
    }

    @Test
    public void boundCardPaysWithPassword() throws Exception {
        server.answerRest("getKdid.do", ok("{\"kdid\":\"kd-7\"}"));
        server.answerRest("getBankList.do", ok("{\"bankList\":[{\"bankCardId\":\"card-1\",\"bankNo\":\"2222\",\"showName\":\"ICBC\","
                + "\"dbcr\":\"DC\",\"dbcrDesc\":\"Debit\",\"status\":0,\"logo\":\"\"}]}"));
        KeyPairGenerator keys = KeyPairGenerator.getInstance("RSA");
        keys.initialize(1024);
        KeyPair key = keys.generateKeyPair();
        server.answerRest("initPay.do", ok("{\"useH5\":false,\"havePwd\":true,\"publicKey\":\""
                + Base64.getEncoder().encodeToString(key.getPublic().getEncoded()) + "\","
                + "\"orderInfo\":{\"totalAmount\":\"12.00\",\"title\":\"Ticket\"}}"));
        server.answerRest("payByPwd.do", ok("{\"riskInfo\":{\"riskLevel\":0},\"payResult\":{\"payStatusCode\":\"10000\","
                + "\"errorCode\":0,\"merchartNotifyUrl\":\"http://127.0.0.1/done\"}}"));
        final PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, payIntent()).setup().get();
        // a bound card with a pay password goes straight to the password
        await(() -> ShadowDialog.getLatestDialog() instanceof PasswordDialog);
        PasswordInputEditText password = (PasswordInputEditText) ShadowDialog.getLatestDialog().findViewById(R.id.sdk_password_input_view);
        for (char c : "135790".toCharArray()) {
            password.onDigitClick(null, String.valueOf(c));
        }
        await(activity::isFinishing);

        WDPayResult result = (WDPayResult) shadowOf(activity).getResultIntent().getSerializableExtra("result");
        assertEquals(WDPayResult.RESULT_SUCCESS, result.resultCode);
        String sent = server.stored("payByPwd.do");
        assertTrue(sent, sent.contains("card-1") && !sent.contains("135790") && sent.contains("order-token"));
        // the password goes encrypted with the server's key
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key.getPrivate());
        String pwd = JSON.parseArray(sent).getJSONObject(0).getString("pwd");
        assertEquals("135790", new String(cipher.doFinal(Base64.getDecoder().decode(pwd)), "UTF-8"));
        assertTrue(server.stored("initPay.do").contains("order-token"));
    }

    @Test
    public void missingOrderTokenIsRefused() {
        Intent intent = payIntent();
        intent.removeExtra("token");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        WDPayResult result = (WDPayResult) shadowOf(activity).getResultIntent().getSerializableExtra("result");
        assertEquals(WDPayResult.RESULT_ERROR_INVALID_PARAMS, result.resultCode);
    }

    @Test
    public void weChatPayAnswerIsBroadcast() {
        final int[] received = {Integer.MIN_VALUE};
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent.getIntExtra("errorCode", 1);
            }
        }, new IntentFilter("com.fenvolin.payment.ACTION_WX_PAY_RESULT_TO_SDK"));
        WxPayEntryActivity entry = Robolectric.buildActivity(WxPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = -2;
        entry.onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-2, received[0]);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void h5NotifyPageFetchesPaymentState() throws Exception {
        server.answerRest("checkPayResult.do", ok("{\"payResult\":{\"payStatusCode\":\"10000\",\"errorCode\":0}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5PaymentActivity.class);
        intent.putExtra("url", server.url() + "/cashier.html");
        intent.putExtra("isGetRequesst", true);
        intent.putExtra("uid", "kd-7");
        intent.putExtra("buyerId", "buyer-1");
        intent.putExtra("uss", "uss-1");
        intent.putExtra("token", "order-token");
        for (Class<? extends Activity> cashier : Arrays.asList(H5PaymentActivity.class, H5PayActivity.class)) {
            intent.setClass(RuntimeEnvironment.getApplication(), cashier);
            Activity activity = Robolectric.buildActivity(cashier, intent).setup().get();
            WebView web = (WebView) activity.findViewById(R.id.pay_h5_webview);
            assertEquals(server.url() + "/cashier.html", shadowOf(web).getLastLoadedUrl());

            String token = "nt-" + cashier.getSimpleName();
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "/payNotify.html?notifyToken=" + token));
            await(() -> server.stored("checkPayResult.do").contains(token));
            JSONArray sent = JSON.parseArray(server.stored("checkPayResult.do"));
            String asked = sent.getJSONObject(sent.size() - 1).toJSONString();
            assertTrue(asked, asked.contains(token) && asked.contains("order-token") && asked.contains("buyer-1") && asked.contains("uss-1"));
        }
    }

    @Test
    public void payPageAlertGoesOnWhenConfirmed() {
        final boolean[] confirmed = {false};
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5PaymentActivity.class);
        intent.putExtra("url", server.url() + "/cashier.html");
        intent.putExtra("isGetRequesst", true);
        Activity activity = Robolectric.buildActivity(H5PaymentActivity.class, intent).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.pay_h5_webview);
        shadowOf(web).getWebChromeClient().onJsAlert(web, server.url(), "Paid", new JsResult(r -> confirmed[0] = r.getResult()));
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_right_btn).performClick();
        assertTrue(confirmed[0]);
    }

    /** The cashier for two bound cards and WeChat, at the password dialog of the first card. */
    private PaymentActivity openCashier() throws Exception {
        server.answerRest("getKdid.do", ok("{\"kdid\":\"kd-7\"}"));
        server.answerRest("getBankList.do", ok("{\"bankList\":[{\"bankCardId\":\"card-1\",\"bankNo\":\"2222\",\"showName\":\"ICBC\","
                + "\"dbcr\":\"DC\",\"dbcrDesc\":\"Debit\",\"status\":0,\"logo\":\"\"},{\"bankCardId\":\"card-2\",\"bankNo\":\"3333\","
                + "\"showName\":\"BOC\",\"dbcr\":\"DC\",\"dbcrDesc\":\"Debit\",\"status\":0,\"logo\":\"\"},{\"instId\":3,"
                + "\"instCode\":\"WXPAY\",\"showName\":\"WeChat Pay\",\"dbcr\":\"GC\",\"status\":0}]}"));
        server.answerRest("initPay.do", ok("{\"useH5\":false,\"havePwd\":true,\"publicKey\":\"\","
                + "\"orderInfo\":{\"totalAmount\":\"12.00\",\"title\":\"Ticket\"}}"));
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, payIntent()).setup().get();
        await(() -> ShadowDialog.getLatestDialog() instanceof PasswordDialog);
        return activity;
    }

    /** From the password dialog the user opens the pay type chooser; its rows once laid out. */
    private static ListView openChooser() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_merge_payment_pay_type_container).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof PayTypeDialog);
        final ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.sdk_paytype_dialog_list);
        await(() -> rows.getChildCount() == 3);
        return rows;
    }

    @Test
    public void chooserNamesEachCardsBank() throws Exception {
        openCashier();
        ListView rows = openChooser();
        assertTrue(OnScreen.shown(rows, "ICBC Debit"));
        assertTrue(OnScreen.shown(rows, "BOC Debit"));
    }

    @Test
    public void payTypeChoiceIsRecorded() throws Exception {
        server.answerRest("system/conf.do", "{\"status\":{\"code\":0},\"result\":{\"sdk_switch\":1,\"crash_switch\":0,\"apm\":[]}}");
        openCashier();
        ListView rows = openChooser();
        await(ConfigManager::isSwitchOn);
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        await(() -> keptEvents().contains("zffsxz.wx"));
        assertTrue(keptEvents(), keptEvents().contains("zffsxz.wx"));
    }

    /** The analytics events kept for the next report. */
    private static String keptEvents() throws Exception {
        Method load = AbsReportHelper.class.getDeclaredMethod("loadUnreported");
        load.setAccessible(true);
        StringBuilder kept = new StringBuilder();
        for (Object log : (List<?>) load.invoke(ReportLogManager.getInstance(RuntimeEnvironment.getApplication()))) {
            kept.append(((ReportLog) log).getParams());
        }
        return kept.toString();
    }

    @Test
    public void changedCardInfoReloadsPayTypes() throws Exception {
        server.answerRest("payByPwd.do", ok("{\"riskInfo\":{\"riskLevel\":0},\"payResult\":{\"payStatusCode\":\"10001\","
                + "\"errorCode\":1003,\"errorDesc\":\"Check the card\"}}"));
        PaymentActivity activity = openCashier();
        PasswordInputEditText password = (PasswordInputEditText) ShadowDialog.getLatestDialog().findViewById(R.id.sdk_password_input_view);
        for (char c : "135790".toCharArray()) {
            password.onDigitClick(null, String.valueOf(c));
        }
        await(() -> ShadowDialog.getLatestDialog() instanceof WarnDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_right_btn).performClick();
        Intent form = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(InputBankcardInfoActivity.class.getName(), form.getComponent().getClassName());

        // the card form's SMS step ends with an unknown result
        shadowOf(activity).receiveResult(form, 100002, null);
        await(() -> JSON.parseArray(server.stored("getBankList.do")).size() == 2);
        assertEquals(2, JSON.parseArray(server.stored("getBankList.do")).size());
    }
}
