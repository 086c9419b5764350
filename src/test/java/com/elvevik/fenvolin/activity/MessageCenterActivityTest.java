package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.util.CounterStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The message centre shows the unread badges (150 → "99+") and opens the feed messages (feed/getMessages). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class MessageCenterActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void badgesAndFeedMessages() throws Exception {
        CounterStore.getInstance().setCount(RuntimeEnvironment.getApplication(), "im_msg", 0);
        CounterStore.getInstance().setCount(RuntimeEnvironment.getApplication(), "feed_message", 3);
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        assertEquals("3", ((TextView) center.findViewById(R.id.feed_count)).getText().toString());
        assertEquals(View.GONE, center.findViewById(R.id.im_count).getVisibility());

        CounterStore.getInstance().setCount(RuntimeEnvironment.getApplication(), "im_msg", 150);
        assertTrue(OlderRestServer.await(() -> "99+".contentEquals(((TextView) center.findViewById(R.id.im_count)).getText())));

        center.findViewById(R.id.feed_message).performClick();
        Intent open = shadowOf(center).getNextStartedActivity();
        assertEquals(FeedMessageListActivity.class.getName(), open.getComponent().getClassName());

        rest.server.answerRest("api/feed/getMessages", "{\"status\":{\"code\":0},\"result\":{\"oldestTime\":100,\"messages\":["
                + "{\"id\":\"m1\",\"content\":\"liked your photo\",\"unread\":true,\"user\":{\"userId\":\"u3\",\"nickname\":\"Eve\"}}]}}");
        FeedMessageListActivity messages = Robolectric.buildActivity(FeedMessageListActivity.class, open).setup().get();
        assertTrue(OlderRestServer.await(() -> messages.findViewById(R.id.user_desc) != null));
        assertEquals("liked your photo", ((TextView) messages.findViewById(R.id.user_desc)).getText().toString());
        assertEquals("Eve", ((TextView) messages.findViewById(R.id.user_name)).getText().toString());
        // The counts are process-wide: leave them as a fresh start has them.
        CounterStore.getInstance().setCount(RuntimeEnvironment.getApplication(), "im_msg", 0);
        CounterStore.getInstance().setCount(RuntimeEnvironment.getApplication(), "feed_message", 0);
    }
}
