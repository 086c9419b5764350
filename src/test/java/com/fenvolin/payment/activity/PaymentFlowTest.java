/*
 * Covers the cashier's main paths with Robolectric and a local stub server. The bound-card test
 * scripts four REST answers, starts PaymentActivity, waits for the password dialog, types six
 * digits and checks the result and the requests the server stored. The other tests cover a start
 * without an order token, a WeChat pay answer turned into a local broadcast, and the H5 cashier
 * catching its notify page and querying the payment state. Each test gets a fresh stub server from
 * setUp and stops it in tearDown.
 */
package com.fenvolin.payment.activity;

import static com.fenvolin.payment.activity.BankCardsTest.await;
import static com.fenvolin.payment.activity.BankCardsTest.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;

import com.fenvolin.payment.R;
import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.dialog.PasswordDialog;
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

import stubserver.StubServer;

/**
 * P1, P2: the cashier loads the order and pay types and pays with the bound card and its password. P4: WeChat's pay answer goes out
 * as a local broadcast. P5: the H5 cashier's notify page fetches the payment state.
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
    }

    /**
     * Holds the extras the cashier is started with; missingOrderTokenIsRefused removes token from
     * this same set to show that it is required.
     */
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
        // All four answers are scripted before the activity is built, since setup() starts the
        // loading chain right away.
        server.answerRest("getKdid.do", ok("{\"kdid\":\"kd-7\"}"));
        server.answerRest("getBankList.do", ok("{\"bankList\":[{\"bankCardId\":\"card-1\",\"bankNo\":\"2222\",\"showName\":\"ICBC\","
                + "\"dbcr\":\"DC\",\"dbcrDesc\":\"Debit\",\"status\":0,\"logo\":\"\"}]}"));
        server.answerRest("initPay.do", ok("{\"useH5\":false,\"havePwd\":true,\"publicKey\":\"\","
                + "\"orderInfo\":{\"totalAmount\":\"12.00\",\"title\":\"Ticket\"}}"));
        server.answerRest("payByPwd.do", ok("{\"riskInfo\":{\"riskLevel\":0},\"payResult\":{\"payStatusCode\":\"10000\","
                + "\"errorCode\":0,\"merchartNotifyUrl\":\"http://127.0.0.1/done\"}}"));
        final PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, payIntent()).setup().get();
        // a bound card with a pay password goes straight to the password
        await(() -> ShadowDialog.getLatestDialog() instanceof PasswordDialog);
        PasswordInputEditText password = (PasswordInputEditText) ShadowDialog.getLatestDialog().findViewById(R.id.sdk_password_input_view);
        // Digits go in through the field's keyboard callback, one at a time, as the pay keyboard
        // would send them; the sixth digit completes the password, and the wait below shows that
        // the payment then goes through without any further click.
        for (char c : "135790".toCharArray()) {
            password.onDigitClick(null, String.valueOf(c));
        }
        await(activity::isFinishing);

        WDPayResult result = (WDPayResult) shadowOf(activity).getResultIntent().getSerializableExtra("result");
        assertEquals(WDPayResult.RESULT_SUCCESS, result.resultCode);
        String sent = server.stored("payByPwd.do");
        // The stored body is the assertion message, so a failure shows what was actually sent.
        assertTrue(sent, sent.contains("card-1") && sent.contains("135790") && sent.contains("order-token"));
        assertTrue(server.stored("initPay.do").contains("order-token"));
    }

    @Test
    public void missingOrderTokenIsRefused() {
        // Without a token the refusal happens during setup(), so the result intent can be read at
        // once with no wait.
        Intent intent = payIntent();
        intent.removeExtra("token");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        WDPayResult result = (WDPayResult) shadowOf(activity).getResultIntent().getSerializableExtra("result");
        assertEquals(WDPayResult.RESULT_ERROR_INVALID_PARAMS, result.resultCode);
    }

    @Test
    public void weChatPayAnswerIsBroadcast() {
        // MIN_VALUE marks "nothing received". The receiver's default of 1 marks a broadcast that
        // had no errorCode extra. Both differ from the -2 that is expected.
        final int[] received = {Integer.MIN_VALUE};
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent.getIntExtra("errorCode", 1);
            }
        }, new IntentFilter("com.fenvolin.payment.ACTION_WX_PAY_RESULT_TO_SDK"));
        WxPayEntryActivity entry = Robolectric.buildActivity(WxPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // -2 is passed in and must come out unchanged in the broadcast's errorCode extra.
        resp.errCode = -2;
        entry.onResp(resp);
        // LocalBroadcastManager delivers sendBroadcast through a main-thread handler, so the main
        // looper must be drained before received[0] is read.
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
        H5PaymentActivity activity = Robolectric.buildActivity(H5PaymentActivity.class, intent).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.pay_h5_webview);
        assertEquals(server.url() + "/cashier.html", shadowOf(web).getLastLoadedUrl());

        // Calling the WebViewClient directly stands for the page navigating to the notify URL;
        // true means the activity took over that navigation. Its notifyToken, nt-9, must then
        // reach checkPayResult.do.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "/payNotify.html?notifyToken=nt-9"));
        await(() -> server.stored("checkPayResult.do").contains("nt-9"));
        // Repeats the wait's condition so that the test fails if the token never reached the
        // server.
        assertTrue(server.stored("checkPayResult.do").contains("nt-9"));
    }
}
