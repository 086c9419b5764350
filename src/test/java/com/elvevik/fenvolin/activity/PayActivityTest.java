package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.webview.PayModule;
import com.fenvolin.jsbridge.JsCallback;
import com.fenvolin.payment.activity.PaymentActivity;
import com.fenvolin.payment.api.WDPayResult;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * An H5 page pays through PayModule → PayActivity → the payment SDK's screen; a paid
 * result opens the result screen for the order and goes back to the page's JS; the result screen
 * shows the order the server answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class PayActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
        // signed in through this version's own login (as LoginActivity saves it)
        Account account = new Account();
        account.userID = "k1";
        account.wdUserID = "u1";
        account.wduss = "uss-1";
        account.phone = "13800000000";
        account.countryCode = "86";
        AccountManager.getInstance().saveAccount(RuntimeEnvironment.getApplication(), account);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static boolean await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.call();
    }

    @Test
    public void h5PaysAndTheResultGoesBack() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebView view = new WebView(page);
        PayModule.pay(view, new JSONObject("{\"token\":\"tk\",\"ct\":\"h5\"}"), new JsCallback(view, "7"));
        Intent payIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        Intent sdk = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), sdk.getComponent().getClassName());
        assertEquals("tk", sdk.getStringExtra("token"));
        assertEquals("h5", sdk.getStringExtra("ct"));
        assertEquals("u1", sdk.getStringExtra("userId"));
        assertEquals("uss-1", sdk.getStringExtra("uss"));

        WDPayResult result = new WDPayResult(pay, WDPayResult.RESULT_SUCCESS);
        result.obj = "http://shop.test/done?out_trade_no=o77";
        shadowOf(pay).receiveResult(sdk, Activity.RESULT_OK, new Intent().putExtra("result", result));
        Intent done = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("o77", done.getStringExtra("orderId"));
        assertTrue(pay.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("\"resultCode\":10000"));
    }

    @Test
    public void refusedPayToastsAndTellsThePage() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebView view = new WebView(page);
        PayModule.pay(view, new JSONObject("{\"token\":\"tk\",\"ct\":\"h5\"}"), new JsCallback(view, "8"));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        Intent sdk = shadowOf(pay).getNextStartedActivity();
        WDPayResult result = new WDPayResult(pay, WDPayResult.RESULT_ERROR_USER_CANCEL);
        result.message = "cancelled";
        shadowOf(pay).receiveResult(sdk, Activity.RESULT_OK, new Intent().putExtra("result", result));
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertEquals("cancelled", ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString());
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("\"resultCode\":" + WDPayResult.RESULT_ERROR_USER_CANCEL));
    }

    @Test
    public void resultScreenShowsTheOrder() throws Exception {
        server.answerRest("api/order/getOrderInfo", "{\"status\":{\"code\":0},\"result\":"
                + "{\"orderId\":\"o77\",\"amount\":\"12.50\",\"status\":\"已付款\"}}");
        Intent intent = new Intent().putExtra("orderId", "o77");
        PayResultActivity activity = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        final TextView status = (TextView) activity.findViewById(R.id.status);
        assertTrue(await(() -> server.stored("api/order/getOrderInfo").contains("o77")));
        assertTrue(await(() -> "已付款".equals(status.getText().toString())));
        assertTrue(((TextView) activity.findViewById(R.id.amount)).getText().toString().endsWith("o77"));
        assertTrue(((TextView) activity.findViewById(R.id.order_id)).getText().toString().endsWith("12.50"));
        assertTrue(server.stored("api/order/getOrderInfo").contains("o77"));
    }
}
