package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Who praised a post (feed/getPraiseUsers) and who joined a topic (feed/getJoinUsers); a row opens the profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class PraiseUserListActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    private static final String USERS = "{\"status\":{\"code\":0},\"result\":{\"users\":[{\"userId\":\"u7\",\"nickname\":\"NAME\"}]}}";

    @Test
    public void praisersAndJoinersAreListed() throws Exception {
        rest.server.answerRest("api/feed/getPraiseUsers", USERS.replace("NAME", "Cat"));
        rest.server.answerRest("api/feed/getJoinUsers", USERS.replace("NAME", "Dan"));

        PraiseUserListActivity praise = Robolectric.buildActivity(PraiseUserListActivity.class,
                new Intent().putExtra("id", "f1")).setup().get();
        assertTrue(OlderRestServer.await(() -> praise.findViewById(R.id.user_name) != null));
        assertEquals("Cat", ((TextView) praise.findViewById(R.id.user_name)).getText().toString());
        assertTrue(rest.server.stored("api/feed/getPraiseUsers").contains("f1"));
        android.view.View row = (android.view.View) praise.findViewById(R.id.user_name).getParent().getParent();
        android.widget.ListView users = (android.widget.ListView) row.getParent();
        users.performItemClick(row, users.getPositionForView(row), 0);
        Intent profile = shadowOf(praise).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("u7", profile.getStringExtra("user_id"));

        FeedJoinUserListActivity join = Robolectric.buildActivity(FeedJoinUserListActivity.class,
                new Intent().putExtra("id", "t1").putExtra("type", 3)).setup().get();
        assertTrue(OlderRestServer.await(() -> join.findViewById(R.id.user_name) != null));
        assertEquals("Dan", ((TextView) join.findViewById(R.id.user_name)).getText().toString());
    }
}
