package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.fragment.ShopDiariesFragment;
import com.jalnelix.vap.android.VapClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A shop's diaries (kdserver shop.getShopDiaryList, 32 a page) for the route's shopId. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class ShopDiariesActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();
    private String host;

    @Before
    public void pointGateway() throws Exception {
        host = VapClient.host;
        VapClient.host = rest.server.url();
        rest.server.answerVap("kdserver/shop.getShopDiaryList", "[{\"diaryId\":\"d1\",\"title\":\"New tea arrived\"},"
                + "{\"diaryId\":\"d2\",\"title\":\"Tasting day\"}]");
    }

    @After
    public void restoreGateway() {
        VapClient.host = host;
    }

    @Test
    public void diariesAreListed() throws Exception {
        ShopDiariesActivity activity = Robolectric.buildActivity(ShopDiariesActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("fenvolin://shop/diaries?shopId=s1"))).setup().get();
        final ShopDiariesFragment diaries = (ShopDiariesFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(OlderRestServer.await(() -> diaries.getAdapter() != null && diaries.getAdapter().getCount() == 2));
        assertTrue(OlderRestServer.await(() -> OnScreen.find(activity.getWindow().getDecorView(), "New tea arrived") != null));
        String sent = rest.server.stored("kdserver/shop.getShopDiaryList");
        assertTrue(sent, sent.contains("s1") && sent.contains("32"));
    }
}
