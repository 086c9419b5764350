package com.elvevik.fenvolin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elvevik.fenvolin.activity.MainActivity;
import com.elvevik.fenvolin.activity.SplashActivity;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.common.ServerHosts;
import com.fenvolin.lib.im.ImConfig;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * Starts the older version as the host does: MaiApplication, the splash, then after its 2 s the main
 * tabs it leads to; waits until the first tab (Recommend) shows its rows and prints the screen and the
 * texts it shows. The stand-in server answers on the older REST host the app reads (ServerHosts) from
 * stubs/startdata, as for ProgramStart, and IM on its own port (ImConfig.host/port).
 * Run: mvn -B test -Dtest=OlderStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class OlderStart {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void start() throws Exception {
        server = ProgramStart.startServer(tmp.newFolder(), ServerHosts.mainHost);
        ImConfig.host = "127.0.0.1";
        ImConfig.port = server.imPort();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Launcher: " + splash.getClass().getName());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        final View decor = screen.getWindow().getDecorView();
        if (!ProgramServer.idleUntil(() -> showsRows(decor))) {
            throw new AssertionError("the first tab shows no rows");
        }
        System.out.println("Screen: " + screen.getClass().getName());
        ProgramStart.printTexts(decor);
    }

    /** Whether a list on screen shows one of its rows (not a header or footer). */
    private static boolean showsRows(View view) {
        if (view instanceof ListView && view.getGlobalVisibleRect(new Rect())) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                int position = list.getFirstVisiblePosition() + i;
                if (position >= list.getHeaderViewsCount() && position < list.getCount() - list.getFooterViewsCount()
                        && list.getChildAt(i).getGlobalVisibleRect(new Rect())) {
                    return true;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsRows(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
