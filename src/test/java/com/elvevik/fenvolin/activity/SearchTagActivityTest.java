package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.iflytek.cloud.speech.RecognizerResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Typed text lists the matching tags (search/getKeywords); a tapped tag goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class SearchTagActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void pickedTagIsReturned() throws Exception {
        rest.server.answerRest("service/search/getKeywords",
                "{\"status\":{\"code\":0},\"result\":[{\"name\":\"Nike\"},{\"name\":\"Nikon\"}]}");
        final SearchTagActivity activity = Robolectric.buildActivity(SearchTagActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_tag_search)).setText("nik");
        final ListView list = (ListView) activity.findViewById(R.id.brand_list);
        assertTrue(OlderRestServer.await(() -> rest.server.stored("service/search/getKeywords").contains("nik")));
        assertTrue(OlderRestServer.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 2));
        assertTrue(OlderRestServer.await(() -> OnScreen.find(activity.getWindow().getDecorView(), "Nike") != null));

        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Nike", shadowOf(activity).getResultIntent().getStringExtra("tag"));
    }

    /** A phrase the recognizer delivers in parts comes back whole. */
    @Test
    public void spokenPhraseInPartsIsReturnedWhole() {
        SearchTagActivity activity = Robolectric.buildActivity(SearchTagActivity.class).setup().get();
        activity.findViewById(R.id.btn_voice).performClick();
        activity.onResult(new RecognizerResult("{\"ws\":[{\"cw\":[{\"w\":\"red\"}]}]}"), false);
        activity.onResult(new RecognizerResult("{\"ws\":[{\"cw\":[{\"w\":\" shoes\"}]}]}"), true);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("red shoes", shadowOf(activity).getResultIntent().getStringExtra("tag"));
    }
}
