package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountStore;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.common.ServerHosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The linked accounts the server lists are shown; one can be unlinked, a missing one linked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class AccountListActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
        server.answerRest("user/getAccountList.do", "{\"status\":{\"code\":0},\"result\":{"
                + "\"default\":{\"userName\":\"13800000000\",\"displayName\":\"\"},"
                + "\"qq\":{\"userName\":\"q1\",\"displayName\":\"Lily QQ\"}}}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static boolean await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.call();
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.account_name)).getText().toString();
    }

    @Test
    public void listsUnlinksAndLinks() throws Exception {
        AccountListActivity activity = Robolectric.buildActivity(AccountListActivity.class).setup().get();
        final View qq = activity.findViewById(R.id.account_qq);
        View def = activity.findViewById(R.id.account_default);
        View taobao = activity.findViewById(R.id.account_taobao);
        assertTrue(await(() -> "Lily QQ".equals(name(qq))));
        assertEquals("13800000000", name(def));
        assertEquals(activity.getString(R.string.account_not_linked), name(taobao));

        qq.findViewById(R.id.account_action).performClick();
        assertTrue(!AccountStore.getAccountKeys(activity).contains("qq"));
        assertTrue(OnScreen.shown(qq, activity.getString(R.string.account_not_linked)));

        taobao.findViewById(R.id.account_action).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.jalnelix.login.activity.WdLoginActivity", login.getComponent().getClassName());
    }
}
