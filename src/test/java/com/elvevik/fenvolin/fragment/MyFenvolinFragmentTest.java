package com.elvevik.fenvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Messenger;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.activity.OlderRestServer;
import com.elvevik.fenvolin.activity.RealTabHostShadow;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.util.CounterStore;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older "my pocket": its favourite tabs (items, shop updates, shops) with the server's data, and the signed-in user (nothing hosts it: a plain FragmentActivity does). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class, shadows = {RealTabHostShadow.class, RealTabHostShadow.Spec.class})
public class MyFenvolinFragmentTest {
    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void tabsShowFavouriteItemsAndShops() throws Exception {
        rest.server.answerRest("api/collect/getCollectItems", "{\"status\":{\"code\":0},\"result\":["
                + "{\"itemId\":\"i1\",\"itemPrice\":1990},{\"itemId\":\"i2\",\"itemPrice\":500}]}");
        rest.server.answerRest("api/collect/getCollectShops", "{\"status\":{\"code\":0},\"result\":["
                + "{\"shopId\":\"s1\",\"shopName\":\"Tea House\"},{\"shopId\":\"s2\",\"shopName\":\"Shoe Box\"}]}");
        OlderRestServer.onlyFirstPage(rest.server, "api/collect/getCollectShops", "page", "1",
                "{\"status\":{\"code\":0},\"result\":[]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CounterStore.getInstance().setCount(host, "shop_dync", 3);
        MyFenvolinFragment pocket = new MyFenvolinFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pocket).commitNow();

        assertEquals(3, pocket.tabWidget.getTabCount());
        assertEquals("店铺动态", text(pocket, 1, R.id.titile_text));
        assertEquals("3", text(pocket, 1, R.id.badge_text));

        assertTrue(OlderRestServer.await(() -> pocket.getCurrentFragment() instanceof BabyTabFragment
                && ((BabyTabFragment) pocket.getCurrentFragment()).adapter.getCount() == 2));
        assertEquals("¥19.90", ((BabyTabFragment) pocket.getCurrentFragment()).adapter.getItem(0));

        pocket.tabWidget.getChildTabViewAt(2).findViewById(R.id.tab_click_area).performClick();
        assertTrue(OlderRestServer.await(() -> pocket.getFragment(2) instanceof ShopFavFragment
                && ((ShopFavFragment) pocket.getFragment(2)).getTotalCount() == 2));
        assertEquals(2, pocket.getCurrentTabIndex());
        ShopFavFragment shops = (ShopFavFragment) pocket.getFragment(2);
        for (int frame = 0; frame < 60; frame++) { // the pager slides to the tab: Robolectric draws no frames, so run them here
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pocket.pager.computeScroll();
        }
        assertTrue(OlderRestServer.await(() -> OnScreen.shown(shops.getView(), "Tea House")));
        shops.setMode(1);
        pocket.getView().findViewById(R.id.scrollview).scrollTo(0, 10000); // the user scrolls the pocket down to the bar
        assertTrue(OlderRestServer.await(() -> OnScreen.shown(shops.getView(), "删除")
                && OnScreen.shown(shops.getView(), "取消") && OnScreen.shown(shops.getView(), "Tea House")));
    }

    @Test
    public void signedInUserIsShownAndTheAccountEntryOpensSignIn() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Account account = Account.create("u1", "kd1");
        account.name = "Ann";
        account.gender = Account.GENDER_MAN;
        AccountManager.getInstance().saveAccount(host, account);
        MyFenvolinFragment pocket = new MyFenvolinFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pocket).commitNow();

        View page = pocket.getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.logged_in).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.no_login).getVisibility());
        assertEquals("Ann", ((TextView) page.findViewById(R.id.nickname)).getText().toString());

        page.findViewById(R.id.account).performClick();
        Intent signIn = shadowOf(host).getNextStartedActivity();
        assertEquals("com.jalnelix.login.activity.WdLoginActivity", signIn.getComponent().getClassName());
        assertTrue(signIn.getParcelableExtra(AccountManager.EXTRA_CALLBACK) instanceof Messenger);
    }

    private static String text(MyFenvolinFragment pocket, int tab, int id) {
        return ((TextView) pocket.tabWidget.getChildTabViewAt(tab).findViewById(id)).getText().toString();
    }
}
