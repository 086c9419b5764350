package com.elvevik.fenvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.MainActivity;
import com.elvevik.fenvolin.activity.OlderRestServer;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.util.PrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The first-run channel picker (nothing in the tree hosts it: a plain FragmentActivity does). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class InitRecommendChannelFragmentTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    private FragmentActivity host;

    private GridView start() throws Exception {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new InitRecommendChannelFragment()).commitNow();
        final GridView grid = (GridView) host.findViewById(R.id.grid_view);
        assertTrue(OlderRestServer.await(() -> grid.getAdapter() != null));
        return grid;
    }

    private List<String> savedChannels() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(host.getDatabasePath("collection.db").getPath(), null, 0);
        Cursor c = db.rawQuery("SELECT name FROM channel ORDER BY _id", null);
        List<String> names = new ArrayList<String>();
        while (c.moveToNext()) {
            names.add(c.getString(0));
        }
        c.close();
        db.close();
        return names;
    }

    @Test
    public void pickedChannelsAreSavedAndMainTabsOpen() throws Exception {
        rest.server.answerRest("api/channel/getRecommendList", "{\"status\":{\"code\":0},\"result\":["
                + "{\"id\":\"c1\",\"name\":\"Tea\",\"selected\":1},{\"id\":\"c2\",\"name\":\"Cups\"},{\"id\":\"c3\",\"name\":\"Pots\"}]}");
        GridView grid = start();
        assertEquals(3, grid.getAdapter().getCount());
        assertTrue(RecommendFragmentTest.await(() -> OnScreen.shown(grid, "Pots")));
        assertTrue(rest.server.stored("api/channel/getRecommendList").contains("\"isFirstUse\":\"0\""));

        grid.getAdapter().getView(2, null, grid).performClick();   // pick Pots, Tea is picked already
        host.findViewById(R.id.btn_confirm).performClick();

        List<String> saved = savedChannels();
        assertEquals(2, saved.size());
        assertTrue(saved.contains("Tea") && saved.contains("Pots"));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(host.isFinishing());
        assertTrue(PrefUtil.getBoolean(host, "newguid_v2.5", false));
    }

    @Test
    public void failedOrEmptyAnswerShowsBuiltInChannels() throws Exception {
        GridView grid = start();   // no answer: the server refuses
        int builtIn = host.getResources().getStringArray(R.array.default_channel_names).length;
        assertEquals(builtIn, grid.getAdapter().getCount());

        rest.server.answerRest("api/channel/getRecommendList", "{\"status\":{\"code\":0},\"result\":[]}");
        assertEquals(builtIn, start().getAdapter().getCount());
    }

    /** A pick (preselected or tapped) stays marked on the laid-out grid, also after a relayout. */
    @Test
    public void picksStayMarkedOnScreen() throws Exception {
        rest.server.answerRest("api/channel/getRecommendList", "{\"status\":{\"code\":0},\"result\":["
                + "{\"id\":\"c1\",\"name\":\"Pottery\",\"selected\":1},{\"id\":\"c2\",\"name\":\"Hiking\"},{\"id\":\"c3\",\"name\":\"Chess\"}]}");
        GridView grid = start();
        assertTrue(RecommendFragmentTest.await(() -> OnScreen.shown(grid, "Chess")));
        OnScreen.find(grid, "Hiking").performClick();
        grid.requestLayout();
        ShadowLooper.idleMainLooper();

        assertEquals(0xFFFFE08A, shownColor(grid, "Hiking"));
        assertEquals(0xFFFFE08A, shownColor(grid, "Pottery"));
        assertEquals(0xFFEEEEEE, shownColor(grid, "Chess"));
    }

    private static int shownColor(GridView grid, String name) {
        TextView cell = OnScreen.find(grid, name);
        return ((GradientDrawable) cell.getBackground().getCurrent()).getColor().getDefaultColor();
    }
}
