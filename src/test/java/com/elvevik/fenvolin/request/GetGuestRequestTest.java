package com.elvevik.fenvolin.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.util.GuidStore;
import com.fenvolin.lib.session.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The guest identity (getNewVisitID.do) and the anonymous registration (anonymousRegist.do). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GetGuestRequestTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private boolean await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.call();
    }

    @Test
    public void guestIdIsSavedAsVisitor() throws Exception {
        server.answerRest("business/getNewVisitID.do",
                "{\"status\":{\"code\":0},\"result\":{\"userID\":\"guest-42\",\"kduss\":\"k1\"}}");
        new GetGuestRequest(app).execute();
        assertTrue(await(() -> "guest-42".equals(AccountManager.getInstance().getVisitor(app).userID)));
        assertEquals("k1", AccountManager.getInstance().getVisitor(app).kduss);
        assertEquals(false, AccountManager.getInstance().isLoggedIn(app));
        assertTrue(server.stored("business/getNewVisitID.do").contains("_id"));
    }

    @Test
    public void failedRequestClearsSignedInAccount() throws Exception {
        AccountManager.getInstance().saveAccount(app, Account.create("u1", "kd"));
        assertTrue(AccountManager.getInstance().isLoggedIn(app));
        // no answer file: the server answers 404
        new GetGuestRequest(app).execute();
        assertTrue(await(() -> !AccountManager.getInstance().isLoggedIn(app)));
    }

    @Test
    public void anonymousRegistrationKeepsGuidAndRenewsSession() throws Exception {
        server.answerRest("anonymousRegist.do", "[{\"guid\":\"g-77\"}]");
        final String before = SessionManager.getInstance(app).getSessionId();
        new UserRegisterRequest(app).execute();
        // the guid is kept first, the session renewed right after it
        assertTrue(await(() -> "g-77".equals(GuidStore.getGuid(app))
                && !before.equals(SessionManager.getInstance(app).getSessionId())));
    }
}
