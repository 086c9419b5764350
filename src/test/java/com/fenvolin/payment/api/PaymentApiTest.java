package com.fenvolin.payment.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvolin.payment.model.BindCardInfo;
import com.fenvolin.payment.model.BindCardResult;
import com.fenvolin.payment.model.SendSmsResult;
import com.fenvolin.payment.request.RequestCallbacks;
import com.fenvolin.payment.request.SupportBankListRequest;
import com.fenvolin.payment.request.error.RequestError;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The payment API's service-flag, SMS, bind-card and bind-info calls reach the payment host. */
@RunWith(RobolectricTestRunner.class)
public class PaymentApiTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private PaymentApi api;
    private final Object[] result = new Object[2];

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(tmp.newFolder());
        com.fenvolin.payment.activity.BankCardsTest.useServer(server);
        api = PayApiFactory.create(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T> RequestCallbacks.RequestCallback<T> callback() {
        return new RequestCallbacks.RequestCallback<T>() {
            @Override
            public void onSuccess(T response) {
                result[0] = response;
            }

            @Override
            public void onFailure(RequestError error) {
                result[1] = error;
            }
        };
    }

    private void await() throws Exception {
        Callable<Boolean> done = () -> result[0] != null || result[1] != null;
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String ok(String result) {
        return "{\"status\":{\"code\":0,\"description\":\"\"},\"result\":" + result + "}";
    }

    @Test
    public void serviceFlagGivesKdid() throws Exception {
        server.answerRest("getKdid.do", ok("{\"kdid\":\"kd-42\"}"));
        api.queryFlag("buyer-1", true, this.<String>callback());
        await();
        assertEquals("kd-42", result[0]);
        String sent = server.stored("getKdid.do");
        assertTrue(sent, sent.contains("buyer-1") && sent.contains("\\\"flag\\\":\\\"1\\\""));
    }

    @Test
    public void smsCheckGivesTicket() throws Exception {
        server.answerRest("checkMsg.do", ok("{\"pass\":true,\"ticket\":\"tk-1\"}"));
        api.sendSms("u1", "b1", "uss1", "13800000000", "123456", this.<SendSmsResult>callback());
        await();
        assertEquals("tk-1", ((SendSmsResult) result[0]).ticket);
        assertTrue(server.stored("checkMsg.do").contains("13800000000"));
    }

    @Test
    public void bindCardSendsCardData() throws Exception {
        server.answerRest("bindCard.do", ok("{\"bindStatus\":true,\"token\":\"t9\",\"notifyToken\":\"n9\"}"));
        BindCardInfo card = new BindCardInfo();
        card.cardNo = "6222000011112222";
        card.bankCode = "ICBC";
        card.phoneNum = "13800000000";
        api.submitBindCard("u1", "b1", "uss1", card, this.<BindCardResult>callback());
        await();
        assertTrue(((BindCardResult) result[0]).success);
        assertTrue(server.stored("bindCard.do").contains("6222000011112222"));
    }

    @Test
    public void bindInfoListsSupportedBanksByCardKind() throws Exception {
        server.answerRest("getSupportBankList.do", ok("{\"DCARD\":[{\"bankCode\":\"ICBC\",\"bankName\":\"ICBC\"}],"
                + "\"CCARD\":[{\"bankCode\":\"CMB\",\"bankName\":\"CMB\"}]}"));
        api.queryBindCardInfo("u1", "b1", "uss1", this.<SupportBankListRequest.SupportBanksResult>callback());
        await();
        assertEquals(2, ((SupportBankListRequest.SupportBanksResult) result[0]).bankCardsByType.size());
    }

    /** A refusal of the service (non-zero status) reaches onFailure with its code and message. */
    @Test
    public void refusalReachesOnFailure() throws Exception {
        server.answerRest("getKdid.do", "{\"status\":{\"code\":10003,\"description\":\"no such buyer\"}}");
        api.queryFlag("buyer-2", false, this.<String>callback());
        await();
        assertNull(result[0]);
        RequestError error = (RequestError) result[1];
        assertEquals(10003, error.status.getErrorCode());
        assertEquals("no such buyer", error.status.getErrorMessage());
    }
}
