package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.fragment.RecommendFragmentTest;
import com.elvevik.fenvolin.fragment.ThemeFragment;
import com.elvevik.fenvolin.model.DatuThemeItemInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A theme page loads theme/getThemeDataDetail, titles the screen and offers sharing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class ThemeActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
        server.answerRest("api/theme/getThemeDataDetail", "{\"status\":{\"code\":0},\"result\":{\"theme\":{"
                + "\"theme\":{\"id\":\"th1\",\"title\":\"Big pictures\",\"templateType\":3,\"h5url\":\"http://127.0.0.1/h5\","
                + "\"attrs\":{\"pic\":\"http://127.0.0.1/cover.jpg\",\"content\":\"about\"}},"
                + "\"resourceArr\":[{\"type\":\"itempics\",\"themeId\":\"th1\",\"attrs\":{"
                + "\"datas\":{\"title\":\"Lead\",\"itemId\":\"i1\",\"pic\":\"http://127.0.0.1/1.jpg\"},"
                + "\"pics\":[{\"title\":\"Second\",\"itemId\":\"i2\",\"pic\":\"http://127.0.0.1/2.jpg\"}]}}],"
                + "\"themeArr\":[{\"id\":\"th2\",\"title\":\"Other\",\"attrs\":{\"pic\":\"http://127.0.0.1/o.jpg\"}}]}}}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void themeLoads() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeActivity.class)
                .putExtra("id", "th1").putExtra("title", "");
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class, intent).setup().get();
        final ThemeFragment theme = (ThemeFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment");
        assertTrue(RecommendFragmentTest.await(() -> theme.getAdapter() != null && theme.getAdapter().getCount() == 2));
        assertEquals("Second", ((DatuThemeItemInfo) theme.getAdapter().getItem(1)).item.getTitle());
        assertEquals("Big pictures", ((TextView) activity.findViewById(2131558491)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(2131558633).getVisibility());
        assertTrue(server.stored("api/theme/getThemeDataDetail").contains("th1"));

        // a recommended theme opens over the first one, which is hidden (with the pinned animations)
        activity.showTheme("th2", "Other");
        assertTrue(RecommendFragmentTest.await(() -> theme.isHidden()));
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void unsupportedTemplateOpensItsH5Page() throws Exception {
        server.answerRest("api/theme/getThemeDataDetail", "{\"status\":{\"code\":0},\"result\":{\"theme\":{"
                + "\"theme\":{\"id\":\"th3\",\"title\":\"New\",\"templateType\":99,\"h5url\":\"http://127.0.0.1/h5?a=1\",\"attrs\":{}}}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeActivity.class).putExtra("id", "th3");
        final ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class, intent).setup().get();
        assertTrue(RecommendFragmentTest.await(activity::isFinishing));
        Intent web = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5?a=1&iskoudai=true", web.getStringExtra("url"));
    }
}
