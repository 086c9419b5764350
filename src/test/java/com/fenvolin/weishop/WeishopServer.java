package com.fenvolin.weishop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvevik.fenvolin.account.AccountInfo;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.account.LoginHelper;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.model.ShopInfo2;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Test rule of the weishop pages: the stand-in server the older REST hosts point at, and a
 * signed-in seller (u7) whose shop (s9) is known.
 */
public class WeishopServer extends ExternalResource {

    private final TemporaryFolder tmp = new TemporaryFolder();
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        tmp.create();
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
    }

    @Override
    protected void after() {
        server.stop();
        tmp.delete();
    }

    /** What the weishop API path (under business/) answers. */
    public void answer(String api, String resultJson) throws Exception {
        server.answerRest("business/" + api, "{\"status\":{\"code\":0},\"result\":" + resultJson + "}");
    }

    /** What was posted to the weishop API path. */
    public String posted(String api) throws Exception {
        return server.stored("business/" + api);
    }

    /** Signs in seller u7 with her shop s9 "Ann's shop" (created, active). */
    public void signInSeller() {
        AccountManager.getInstance().saveAccount(MaiApplication.getAppContext(), Account.create("u7", "k7"));
        AccountInfo info = LoginHelper.getAccountInfo(MaiApplication.getAppContext());
        ShopInfo2 shop = new ShopInfo2();
        shop.setId("s9");
        shop.setName("Ann's shop");
        shop.setShopUrl("http://shop.example/s9?x=1");
        shop.setShopCreated(true);
        shop.setShopActive(true);
        info.shopInfoLoaded = true;
        info.shopInfo = shop;
        info.shopId = "s9";
        info.shopName = "Ann's shop";
        LoginHelper.saveAccountInfo(MaiApplication.getAppContext(), info);
    }

    /** Runs the main looper until done (about 37 s at most). */
    public static boolean await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.call();
    }
}
