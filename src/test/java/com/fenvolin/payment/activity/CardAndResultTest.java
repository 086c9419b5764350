package com.fenvolin.payment.activity;

import static com.fenvolin.payment.activity.BankCardsTest.await;
import static com.fenvolin.payment.activity.BankCardsTest.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvolin.payment.util.CryptoUtil;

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
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPairGenerator;
import java.util.Base64;

import stubserver.StubServer;

/** A card number is looked up and the card form opens. A pending payment's result is fetched. */
@RunWith(RobolectricTestRunner.class)
public class CardAndResultTest {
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
        CryptoUtil.publicKey = null;
    }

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
        server.answerRest("getCardBinInfo.do", ok("{\"binStatus\":true,\"bankCode\":\"ICBC\",\"bankName\":\"ICBC\","
                + "\"dbcr\":\"CC\",\"dbcrDesc\":\"Credit\",\"cvv\":\"Y\",\"vdate\":\"Y\"}"));
        final InputBankcardNumberActivity activity = Robolectric.buildActivity(InputBankcardNumberActivity.class,
                intent(InputBankcardNumberActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.edit_card_number)).setText("6222 0000 1111 2222");
        activity.findViewById(R.id.btn_next_step).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertTrue(server.stored("getCardBinInfo.do").contains("6222000011112222"));
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(InputBankcardInfoActivity.class.getName(), form.getComponent().getClassName());
        CardBinInfoModel card = form.getParcelableExtra("bankcardInfo");
        assertEquals("ICBC", card.bankCode);
        assertEquals("6222000011112222", card.cardNumber);
        // the form names the card's kind and asks for the credit card's CVV and expiry
        InputBankcardInfoActivity info = Robolectric.buildActivity(InputBankcardInfoActivity.class, form).setup().get();
        TextView kind = (TextView) info.findViewById(R.id.text_card_type);
        assertEquals("ICBC Credit", kind.getText().toString());
        BankCardsTest.assertShown(kind);
        BankCardsTest.assertShown(info.findViewById(R.id.edit_card_security_code));
        BankCardsTest.assertShown(info.findViewById(R.id.text_card_effect_duration));
    }

    @Test
    public void refusedNewCardIsToldToTheUser() throws Exception {
        server.answerRest("bindCard.do", "{\"status\":{\"code\":10010,\"description\":\"card refused\"}}");
        CardBinInfoModel card = new CardBinInfoModel();
        card.cardNumber = "6222000011112222";
        card.bankCode = card.bankName = "ICBC";
        card.cardTypeCode = "DC";
        card.cardTypeName = "Debit";
        Intent intent = intent(InputBankcardInfoActivity.class);
        intent.removeExtra("token");
        intent.putExtra("actionType", 1001);
        intent.putExtra("bankcardInfo", card);
        InputBankcardInfoActivity form = Robolectric.buildActivity(InputBankcardInfoActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.edit_card_owner)).setText("Ann");
        ((EditText) form.findViewById(R.id.edit_owner_id_number)).setText("110101199001011234");
        ((EditText) form.findViewById(R.id.edit_phone_number)).setText("13800000000");
        form.findViewById(R.id.btn_next_step).performClick();
        await(() -> "card refused".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("card refused", ShadowToast.getTextOfLatestToast());
    }

    /** The fields of a kept request's encrypted body. */
    private static JSONObject body(JSONObject request) {
        return JSON.parseObject(request.getString("edata")).getJSONObject("body");
    }

    @Test
    public void smsResendSendsWhatTheCardCheckSent() throws Exception {
        // the public key of an earlier bank-card answer
        KeyPairGenerator keys = KeyPairGenerator.getInstance("RSA");
        keys.initialize(1024);
        CryptoUtil.publicKey = Base64.getEncoder().encodeToString(keys.generateKeyPair().getPublic().getEncoded());
        server.answerRest("checkCardInfo.do", ok("{\"pass\":true}"));
        Intent intent = intent(InputBankcardInfoActivity.class);
        intent.removeExtra("token");
        intent.putExtra("actionType", 1003);
        intent.putExtra("cardId", "card-1");
        InputBankcardInfoActivity form = Robolectric.buildActivity(InputBankcardInfoActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.edit_card_owner)).setText("Ann");
        ((EditText) form.findViewById(R.id.edit_owner_id_number)).setText("110101199001011234");
        ((EditText) form.findViewById(R.id.edit_phone_number)).setText("13800000000");
        form.findViewById(R.id.btn_next_step).performClick();
        await(() -> shadowOf(form).peekNextStartedActivity() != null);

        SmsCodeVerifyActivity sms = Robolectric.buildActivity(SmsCodeVerifyActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        sms.findViewById(R.id.btn_send_sms_code).performClick();
        await(() -> JSON.parseArray(server.stored("checkCardInfo.do")).size() == 2);
        JSONArray sent = JSON.parseArray(server.stored("checkCardInfo.do"));
        assertEquals(2, sent.size());
        String checked = body(sent.getJSONObject(0)).getString("credentialNum");
        assertTrue(checked, checked.length() > 20);
        assertEquals(checked, body(sent.getJSONObject(1)).getString("credentialNum"));
    }

    @Test
    public void pendingPaymentResultIsFetched() throws Exception {
        server.answerRest("checkPayResult.do", ok("{\"ticket\":\"tk-5\",\"payResult\":{\"payStatusCode\":\"10000\","
                + "\"errorCode\":0,\"errorDesc\":\"\",\"merchartNotifyUrl\":\"http://127.0.0.1/done\"}}"));
        Intent intent = intent(PayResultProcessingActivity.class);
        intent.putExtra("notifyToken", "nt-1");
        final PayResultProcessingActivity activity = Robolectric.buildActivity(PayResultProcessingActivity.class, intent).setup().get();
        activity.findViewById(R.id.pay_result_refresh).performClick();
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        GetPaymentStateRequest.GetPaymentStateBean state = shadowOf(activity).getResultIntent().getParcelableExtra("paymentState");
        assertEquals(10000, state.payResult.status);
        assertEquals("tk-5", state.ticket);
        assertTrue(server.stored("checkPayResult.do").contains("nt-1"));
    }
}
