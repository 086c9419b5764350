package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.fragment.QualatorStudioFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The studio lists the curated items studio/getItems answers, newest first (no upper time bound). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class QualatorStudioActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void studioItemsAreListed() throws Exception {
        rest.server.answerRest("api/studio/getItems", "{\"status\":{\"code\":0},\"result\":{"
                + "\"minTimeStamp\":100,\"maxTimeStamp\":900,\"items\":["
                + "{\"itemId\":\"i1\",\"name\":\"Linen shirt\",\"price\":12900},"
                + "{\"itemId\":\"i2\",\"name\":\"Straw hat\",\"price\":3900}]}}");
        OlderRestServer.onlyFirstPage(rest.server, "api/studio/getItems", "maxTimeStamp", String.valueOf(Long.MAX_VALUE),
                "{\"status\":{\"code\":0},\"result\":{\"items\":[]}}");
        QualatorStudioActivity activity = Robolectric.buildActivity(QualatorStudioActivity.class,
                new Intent()).setup().get();
        assertEquals("微店直播间", ((TextView) activity.findViewById(2131558491)).getText().toString());
        final QualatorStudioFragment fragment = (QualatorStudioFragment)
                activity.getSupportFragmentManager().findFragmentByTag("fragment");
        assertTrue(OlderRestServer.await(() -> fragment.getAdapter() != null && fragment.getAdapter().getCount() == 2));
        assertTrue(OlderRestServer.await(() -> OnScreen.find(activity.getWindow().getDecorView(), "Linen shirt") != null));
        String sent = rest.server.stored("api/studio/getItems");
        assertTrue(sent, sent.contains(String.valueOf(Long.MAX_VALUE)));
        // Load more asks below the oldest item held, not for the same page again.
        assertTrue(OlderRestServer.await(() -> rest.server.stored("api/studio/getItems").contains("\"maxTimeStamp\":\"100\"")));
    }
}
