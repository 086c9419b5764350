package com.fenvolin.payment.activity;

import static com.fenvolin.payment.activity.BankCardsTest.await;
import static com.fenvolin.payment.activity.BankCardsTest.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenvolin.payment.R;
import com.fenvolin.payment.widget.PasswordInputEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The pay password is set with a ticket. The old password is checked, then a new one is set. */
@RunWith(RobolectricTestRunner.class)
public class PaymentPasswordTest {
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

    /** Types the digits on the pay keyboard into a password field. */
    private static void type(PasswordInputEditText field, String digits) {
        for (char c : digits.toCharArray()) {
            field.onDigitClick(null, String.valueOf(c));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent intent(Class<?> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("uid", "kd-7");
        intent.putExtra("buyerId", "buyer-1");
        intent.putExtra("uss", "uss-1");
        return intent;
    }

    @Test
    public void passwordIsSetWithTicket() throws Exception {
        server.answerRest("setPwd.do", ok("{\"pass\":true}"));
        Intent intent = intent(PaymentPasswordSetActivity.class);
        intent.putExtra("ticket", "tk-1");
        final PaymentPasswordSetActivity activity = Robolectric.buildActivity(PaymentPasswordSetActivity.class, intent).setup().get();
        type((PasswordInputEditText) activity.findViewById(R.id.pay_password_input), "135790");
        type((PasswordInputEditText) activity.findViewById(R.id.pay_password_input_confirm), "135790");
        activity.findViewById(R.id.pay_password_set_ensure).performClick();
        await(() -> server.stored("setPwd.do").contains("tk-1"));

        String sent = server.stored("setPwd.do");
        assertTrue(sent, sent.contains("tk-1") && sent.contains("135790"));
    }

    @Test
    public void differentConfirmationIsRefused() throws Exception {
        Intent intent = intent(PaymentPasswordSetActivity.class);
        intent.putExtra("ticket", "tk-1");
        PaymentPasswordSetActivity activity = Robolectric.buildActivity(PaymentPasswordSetActivity.class, intent).setup().get();
        type((PasswordInputEditText) activity.findViewById(R.id.pay_password_input), "135790");
        type((PasswordInputEditText) activity.findViewById(R.id.pay_password_input_confirm), "135791");
        assertEquals(activity.getString(R.string.pay_input_passwords_not_the_same), ShadowToast.getTextOfLatestToast());
        assertFalse(server.stored("setPwd.do").contains("tk-1"));
    }

    @Test
    public void passwordIsChanged() throws Exception {
        server.answerRest("checkOldPwd.do", ok("{\"pass\":true,\"ticket\":\"tk-old\"}"));
        server.answerRest("setPwd.do", ok("{\"pass\":true}"));
        final PasswordModifyActivity activity = Robolectric.buildActivity(PasswordModifyActivity.class,
                intent(PasswordModifyActivity.class)).setup().get();
        final PasswordInputEditText field = (PasswordInputEditText) activity.findViewById(R.id.pay_password_input);
        type(field, "111111");
        await(() -> server.stored("checkOldPwd.do").contains("111111"));
        await(() -> field.getText().length() == 0);
        type(field, "222222");
        type(field, "222222");
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String sent = server.stored("setPwd.do");
        assertTrue(sent, sent.contains("tk-old") && sent.contains("222222"));
    }
}
