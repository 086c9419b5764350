package com.fenvolin.payment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolin.lib.analysis.AnalysisConfig;
import com.fenvolin.lib.identity.DeviceInfo;
import com.fenvolin.payment.ApiConfig;
import com.fenvolin.payment.R;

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

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The bound cards are listed and one is unbound. The supported banks are listed by card kind. */
@RunWith(RobolectricTestRunner.class)
public class BankCardsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(tmp.newFolder());
        useServer(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The payment host and the analytics/identity hosts the screens report to: the stand-in server. */
    public static void useServer(StubServer server) {
        String base = server.url();
        ApiConfig.use(base + "/");
        AnalysisConfig.UrlConfig.diTransUrl = base + "/uas/uas_di_trans/upload.do";
        AnalysisConfig.UrlConfig.crashUploadUrl = base + "/uas/uas_rt_crash/upload.do";
        AnalysisConfig.UrlConfig.confUrl = base + "/system/conf.do";
        AnalysisConfig.UrlConfig.defineEventUrl = base + "/bi/bi_defineEvent.do";
        AnalysisConfig.UrlConfig.getDescUrl = base + "/bi/bi_getdesc.do";
        AnalysisConfig.UrlConfig.netUploadUrl = base + "/uas/uas_rt_net/upload.do";
        AnalysisConfig.UrlConfig.commonUploadUrl = base + "/uas/uas_rt_common/upload.do";
        DeviceInfo.ServerUrls.suidUrl = base + "/system/suid.do";
    }

    public static String ok(String result) {
        return "{\"status\":{\"code\":0,\"description\":\"\"},\"result\":" + result + "}";
    }

    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The view is on the screen, with some of it visible and a size to tap. */
    public static void assertShown(View view) {
        Rect rect = new Rect();
        assertTrue(view + " not shown", view.isShown() && view.getGlobalVisibleRect(rect) && rect.width() > 0 && rect.height() > 0);
    }

    @Test
    public void boundCardIsListedAndUnbound() throws Exception {
        server.answerRest("getKdid.do", ok("{\"kdid\":\"kd-7\"}"));
        server.answerRest("getUserBankList.do", ok("{\"userInfo\":{\"userName\":\"Ann\",\"havePwd\":true,\"publicKey\":\"\"},"
                + "\"bankList\":[{\"bankCardId\":\"card-1\",\"bankNo\":\"2222\",\"showName\":\"ICBC\",\"dbcr\":\"DC\","
                + "\"dbcrDesc\":\"Debit\",\"logo\":\"\"}]}"));
        server.answerRest("unBind.do", ok("{\"unBindStatus\":true}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBankCardActivity.class);
        intent.putExtra("userId", "buyer-1");
        intent.putExtra("uss", "uss-1");
        final MyBankCardActivity list = Robolectric.buildActivity(MyBankCardActivity.class, intent).setup().get();
        final ListView cards = (ListView) list.findViewById(R.id.bank_list);
        await(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1);
        assertTrue(server.stored("getUserBankList.do").contains("kd-7"));
        // the card shows on the laid-out screen, under a back button that can be tapped
        await(() -> cards.getChildCount() == 1);
        TextView bank = (TextView) cards.getChildAt(0).findViewById(R.id.bank_name);
        assertEquals("ICBC", bank.getText().toString());
        assertShown(bank);
        TextView back = (TextView) list.findViewById(R.id.pay_btn_back);
        assertShown(back);
        assertTrue(back.getText().length() > 0);

        cards.performItemClick(null, 0, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(BankCardDetailActivity.class.getName(), detail.getComponent().getClassName());
        final BankCardDetailActivity card = Robolectric.buildActivity(BankCardDetailActivity.class, detail).setup().get();
        card.findViewById(R.id.button_contact_binding).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dlg_right_btn).performClick();
        await(card::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        assertTrue(server.stored("unBind.do").contains("card-1"));
    }

    @Test
    public void cardsWithoutUserInfoAreListed() throws Exception {
        server.answerRest("getKdid.do", ok("{\"kdid\":\"kd-7\"}"));
        server.answerRest("getUserBankList.do", ok("{\"bankList\":[{\"bankCardId\":\"card-1\",\"bankNo\":\"2222\","
                + "\"showName\":\"ICBC\",\"dbcr\":\"DC\",\"dbcrDesc\":\"Debit\",\"logo\":\"\"}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBankCardActivity.class);
        intent.putExtra("userId", "buyer-1");
        intent.putExtra("uss", "uss-1");
        MyBankCardActivity list = Robolectric.buildActivity(MyBankCardActivity.class, intent).setup().get();
        final ListView cards = (ListView) list.findViewById(R.id.bank_list);
        await(() -> cards.getChildCount() == 1);
        assertEquals("ICBC", ((TextView) cards.getChildAt(0).findViewById(R.id.bank_name)).getText().toString());
    }

    @Test
    public void supportedBanksAreListedByCardKind() throws Exception {
        server.answerRest("getSupportBankList.do", ok("{\"DCARD\":[{\"bankCode\":\"ICBC\",\"bankName\":\"ICBC\"},"
                + "{\"bankCode\":\"BOC\",\"bankName\":\"BOC\"}],\"CCARD\":[{\"bankCode\":\"CMB\",\"bankName\":\"CMB\"}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupportBankCardsActivity.class);
        intent.putExtra("uid", "kd-7");
        intent.putExtra("buyerId", "buyer-1");
        intent.putExtra("uss", "uss-1");
        SupportBankCardsActivity activity = Robolectric.buildActivity(SupportBankCardsActivity.class, intent).setup().get();
        final ExpandableListView banks = (ExpandableListView) activity.findViewById(R.id.support_banks_list);
        await(() -> banks.getExpandableListAdapter() != null && banks.getExpandableListAdapter().getGroupCount() == 2);

        assertEquals(2, banks.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(1, banks.getExpandableListAdapter().getChildrenCount(1));
        // the groups are open: a kind and its banks show on the laid-out screen, and the close button too
        await(() -> banks.getChildCount() == 5);
        for (int i = 0; i < 5; i++) {
            assertShown(banks.getChildAt(i));
        }
        TextView bank = (TextView) banks.getChildAt(1).findViewById(R.id.support_banks_name);
        assertEquals("ICBC", bank.getText().toString());
        assertShown(bank);
        // a kind's row shows only the kind, a bank's row only the bank
        assertEquals(null, banks.getChildAt(0).findViewById(R.id.support_banks_name));
        assertEquals(null, banks.getChildAt(1).findViewById(R.id.support_banks_type));
        assertShown(activity.findViewById(R.id.support_banks_close));
    }

    @Test
    public void addedCardNamesTheOwner() throws Exception {
        server.answerRest("getKdid.do", ok("{\"kdid\":\"kd-7\"}"));
        server.answerRest("getUserBankList.do", ok("{\"userInfo\":{\"userName\":\"Ann\",\"havePwd\":true,\"publicKey\":\"\"},"
                + "\"bankList\":[{\"bankCardId\":\"card-1\",\"bankNo\":\"2222\",\"showName\":\"ICBC\",\"dbcr\":\"DC\","
                + "\"dbcrDesc\":\"Debit\",\"logo\":\"\"}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBankCardActivity.class);
        intent.putExtra("userId", "buyer-1");
        intent.putExtra("uss", "uss-1");
        final MyBankCardActivity list = Robolectric.buildActivity(MyBankCardActivity.class, intent).setup().get();
        final ListView cards = (ListView) list.findViewById(R.id.bank_list);
        await(() -> cards.getChildCount() == 1);
        list.findViewById(R.id.add_bank_container).performClick();

        InputBankcardNumberActivity number = Robolectric.buildActivity(InputBankcardNumberActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(com.elvevik.fenvolin.OnScreen.shown(number.findViewById(android.R.id.content), "Ann"));
    }
}
