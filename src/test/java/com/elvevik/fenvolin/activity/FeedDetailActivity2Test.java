package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.model.Account;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** A feed post (feed/getFeedDetail) is shown as its card; its author can delete it (feed/deleteFeed), which closes the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class FeedDetailActivity2Test {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void ownPostIsShownAndCanBeDeleted() throws Exception {
        AccountManager.getInstance().saveAccount(RuntimeEnvironment.getApplication(), Account.create("u1", "kd"));
        rest.server.answerRest("api/feed/getFeedDetail", "{\"status\":{\"code\":0},\"result\":{\"feed\":{"
                + "\"id\":\"f1\",\"userId\":\"u1\",\"userName\":\"Ann\",\"description\":\"my new shoes\","
                + "\"image\":{\"url\":\"http://127.0.0.1/f1.jpg\",\"ratio\":1.0}}}}");
        rest.server.answerRest("api/feed/deleteFeed", "{\"status\":{\"code\":0},\"result\":{}}");

        FeedDetailActivity2 activity = Robolectric.buildActivity(FeedDetailActivity2.class,
                new Intent().putExtra("id", "f1")).setup().get();
        assertTrue(OlderRestServer.await(() -> activity.findViewById(R.id.feed_desc) != null));
        assertEquals("my new shoes", ((TextView) activity.findViewById(R.id.feed_desc)).getText().toString());
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.feed_user_name)).getText().toString());
        assertTrue(rest.server.stored("api/feed/getFeedDetail").contains("f1"));

        View delete = activity.findViewById(R.id.feed_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(OlderRestServer.await(activity::isFinishing));
        assertTrue(rest.server.stored("api/feed/deleteFeed").contains("f1"));
    }
}
