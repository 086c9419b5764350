/*
 * Drives two payment screens in Robolectric against a local stub server. Each test scripts the
 * server's answer for one REST path, starts the screen with the session extras from intent(),
 * clicks one button and waits. It then checks both what the screen handed on (a started activity
 * or a result intent) and what the server stored from the request. setUp and tearDown give each
 * test its own server in a fresh temporary folder, so answers and stored requests never carry over
 * between tests.
 */
package com.fenvolin.payment.activity;

import static com.fenvolin.payment.activity.BankCardsTest.await;
import static com.fenvolin.payment.activity.BankCardsTest.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.fenvolin.payment.R;
import com.fenvolin.payment.model.CardBinInfoModel;
import com.fenvolin.payment.request.GetPaymentStateRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** P3: a card number is looked up and the card form opens. P6: a pending payment's result is fetched. */
@RunWith(RobolectricTestRunner.class)
public class CardAndResultTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(tmp.newFolder());
        // Hands the new server to the shared helper before any activity is built; every request
        // made from setup() onward must already find the stub.
        BankCardsTest.useServer(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Both screens get the same session extras, and tests add their own on top, as
     * pendingPaymentResultIsFetched does with notifyToken.
     */
    private static Intent intent(Class<?> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("uid", "kd-7");
        intent.putExtra("buyerId", "buyer-1");
        intent.putExtra("uss", "uss-1");
        intent.putExtra("token", "pay-token");
        intent.putExtra("ct", "android");
        return intent;
    }

    @Test
    public void cardNumberIsLookedUpAndFormOpens() throws Exception {
        // The answer must be scripted before the click, because the lookup is sent as soon as the
        // next-step button is pressed.
        server.answerRest("getCardBinInfo.do", ok("{\"binStatus\":true,\"bankCode\":\"ICBC\",\"bankName\":\"ICBC\","
                + "\"dbcr\":\"DC\",\"dbcrDesc\":\"Debit\",\"cvv\":\"N\",\"vdate\":\"N\"}"));
        final InputBankcardNumberActivity activity = Robolectric.buildActivity(InputBankcardNumberActivity.class,
                intent(InputBankcardNumberActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.edit_card_number)).setText("6222 0000 1111 2222");
        activity.findViewById(R.id.btn_next_step).performClick();
        // peekNextStartedActivity leaves the queued intent in place, so getNextStartedActivity
        // below can still take it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertTrue(server.stored("getCardBinInfo.do").contains("6222000011112222"));
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(InputBankcardInfoActivity.class.getName(), form.getComponent().getClassName());
        CardBinInfoModel card = form.getParcelableExtra("bankcardInfo");
        assertEquals("ICBC", card.bankCode);
        assertEquals("6222000011112222", card.cardNumber);
    }

    @Test
    public void pendingPaymentResultIsFetched() throws Exception {
        server.answerRest("checkPayResult.do", ok("{\"ticket\":\"tk-5\",\"payResult\":{\"payStatusCode\":\"10000\","
                + "\"errorCode\":0,\"errorDesc\":\"\",\"merchartNotifyUrl\":\"http://127.0.0.1/done\"}}"));
        Intent intent = intent(PayResultProcessingActivity.class);
        intent.putExtra("notifyToken", "nt-1");
        final PayResultProcessingActivity activity = Robolectric.buildActivity(PayResultProcessingActivity.class, intent).setup().get();
        activity.findViewById(R.id.pay_result_refresh).performClick();
        // The screen finishing is the signal that its result code and intent have been set.
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        GetPaymentStateRequest.GetPaymentStateBean state = shadowOf(activity).getResultIntent().getParcelableExtra("paymentState");
        assertEquals(10000, state.payResult.status);
        assertEquals("tk-5", state.ticket);
        // The notifyToken extra must be part of the result query sent to the server.
        assertTrue(server.stored("checkPayResult.do").contains("nt-1"));
    }
}
