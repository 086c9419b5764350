package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.fragment.FeedSetFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The posts under a tag (feed/getTagFeeds, page 1) are listed; a tap opens the post. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class FeedSetActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void postsUnderATagAreListedAndOpen() throws Exception {
        rest.server.answerRest("api/feed/getTagFeeds", "{\"status\":{\"code\":0},\"result\":{\"feeds\":["
                + "{\"id\":\"f1\",\"userName\":\"Ann\",\"description\":\"red bag\"},"
                + "{\"id\":\"f2\",\"userName\":\"Bob\",\"description\":\"red shoes\"}]}}");
        FeedSetActivity activity = Robolectric.buildActivity(FeedSetActivity.class,
                new Intent().putExtra("tag", "red")).setup().get();
        assertTrue(OlderRestServer.await(() -> list(activity) != null && list(activity).getAdapter().getCount() >= 2));
        assertTrue(OlderRestServer.await(() -> OnScreen.find(activity.getWindow().getDecorView(), "red bag") != null));
        String sent = rest.server.stored("api/feed/getTagFeeds");
        assertTrue(sent, sent.contains("red"));

        ListView list = list(activity);
        shadowOf(list).performItemClick(list.getHeaderViewsCount() + 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedDetailActivity2.class.getName(), detail.getComponent().getClassName());
        assertEquals("f2", detail.getStringExtra("id"));
    }

    private static ListView list(FeedSetActivity activity) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FeedSetFragment && ((FeedSetFragment) f).getTemplateView() != null) {
                return (ListView) ((FeedSetFragment) f).getTemplateView().getView();
            }
        }
        return null;
    }
}
