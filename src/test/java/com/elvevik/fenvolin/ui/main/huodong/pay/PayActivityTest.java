package com.elvevik.fenvolin.ui.main.huodong.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elvevik.fenvolin.ProgramServer;
import com.fenvolin.payment.activity.PaymentActivity;
import com.fenvolin.payment.api.WDPayResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Paying for an event hands the order to the payment screen; an unpaid answer opens the order centre, no result page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class PayActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    /** Opened without an order, the page closes instead of staying blank. */
    @Test
    public void withoutAnOrderThePageCloses() {
        ProgramServer.signIn();
        PayActivity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unpaidOrderOpensNoResultPage() {
        ProgramServer.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("token", "pay-token-77").putExtra("ct", "h5");
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();

        Intent payment = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("pay-token-77", payment.getStringExtra("token"));
        assertEquals("u1", payment.getStringExtra("userId"));

        // The payment screen answers: not paid (cancelled).
        WDPayResult unpaid = new WDPayResult(activity, 20001);
        shadowOf(activity).receiveResult(payment, Activity.RESULT_OK, new Intent().putExtra("result", unpaid));
        // It opens the order centre (built in: the config centre never delivered one) in the web view, no result page.
        String orderCenter = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() == null) {
                orderCenter = next.getData().getQueryParameter("url");
            } else {
                assertNotEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
            }
        }
        assertEquals("https://orders.example/order/list.php?appid=YOUR_APP_ID", orderCenter);
        assertEquals(unpaid.message, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
