package com.elvevik.fenvolin.ui.main.huodong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.ProgramServer;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.data.model.response.RespActivityGetActivitiesDatas;
import com.elvevik.fenvolin.data.preference.PreferenceUtil;
import com.elvevik.fenvolin.ui.main.MainActivity;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Events of the chosen city, and picking another city. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class HuoDongFragmentTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    private static final String EVENTS = "[{\"infoId\":\"31\",\"title\":\"Tea walk\",\"imgUrl\":\"\",\"price\":100,\"stock\":3,"
            + "\"activityTime\":\"05-01\",\"activityLocation\":\"Park\"},{\"infoId\":\"32\",\"title\":\"Night market\",\"imgUrl\":\"\",\"price\":0,\"stock\":9,"
            + "\"activityTime\":\"05-03\",\"activityLocation\":\"Pier\"}]";

    private MainActivity openEventTab() throws Exception {
        program.server.answerVap("kdserver/activity.getActivities", EVENTS);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/activitylist"));
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static HuoDongFragment tabOf(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HuoDongFragment) {
                return (HuoDongFragment) f;
            }
        }
        return null;
    }

    /** The tab asks for the events of the saved city and lists every one of them. */
    @Test
    public void listsTheEventsOfTheChosenCity() throws Exception {
        PreferenceUtil.saveString(RuntimeEnvironment.getApplication(), "city_selected", "上海");
        MainActivity activity = openEventTab();
        assertTrue(ProgramServer.waitForText(activity.getWindow().getDecorView(), "Tea walk"));
        assertTrue(com.elvevik.fenvolin.OnScreen.scrollUntilShown((RecyclerView) tabOf(activity).getView().findViewById(R.id.idl_rec), "Tea walk"));
        // Both events stand behind the city row; the second is further down the list.
        HuoDongAdapter adapter = tabOf(activity).adapter;
        assertEquals(3, adapter.getItemCount());
        assertEquals("Night market", ((RespActivityGetActivitiesDatas) adapter.getItem(2)).title());
        assertTrue(program.server.stored("kdserver/activity.getActivities").contains("\"cityName\":\"上海\""));
    }

    /** The city row opens the city list; the picked city is saved and its events are asked for. */
    @Test
    public void picksAnotherCity() throws Exception {
        PreferenceUtil.saveString(RuntimeEnvironment.getApplication(), "city_selected", "上海");
        MainActivity activity = openEventTab();
        assertTrue(ProgramServer.waitForText(activity.getWindow().getDecorView(), "Tea walk"));
        final HuoDongFragment tab = tabOf(activity);
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.idl_rec);
        // The list's first row is the parallax header; the city row follows it.
        RecyclerView cities = openCities(activity, list);
        // The current city comes first; 全国 is always offered.
        assertEquals("上海", ((TextView) cities.getChildAt(0)).getText().toString());
        pick(cities, "全国");
        assertTrue(ProgramServer.idleUntil(() -> program.server.stored("kdserver/activity.getActivities").contains("\"cityName\":\"全国\"")));
        assertEquals("全国", PreferenceUtil.loadString(activity, "city_selected"));
    }

    /** A city with no events shows its name once, in the city row, over an empty list; the row still opens the cities. */
    @Test
    public void cityWithoutEventsKeepsItsRow() throws Exception {
        PreferenceUtil.saveString(RuntimeEnvironment.getApplication(), "city_selected", "上海");
        MainActivity activity = openEventTab();
        RecyclerView list = (RecyclerView) tabOf(activity).getView().findViewById(R.id.idl_rec);
        assertTrue(OnScreen.waitShown(list, "Tea walk"));
        program.server.answerVap("kdserver/activity.getActivities", "[]");
        pick(openCities(activity, list), "全国");
        assertTrue(ProgramServer.idleUntil(() -> shownTexts(list, "全国") == 1 && !OnScreen.shown(list, "Tea walk")));
        assertTrue(OnScreen.visible(list.findViewHolderForAdapterPosition(1).itemView));
        assertEquals(1, tabOf(activity).adapter.getItemCount());
    }

    /** The city shows once, in the tappable city row. */
    @Test
    public void showsTheCityOnce() throws Exception {
        PreferenceUtil.saveString(RuntimeEnvironment.getApplication(), "city_selected", "上海");
        MainActivity activity = openEventTab();
        RecyclerView list = (RecyclerView) tabOf(activity).getView().findViewById(R.id.idl_rec);
        assertTrue(OnScreen.waitShown(list, "Tea walk"));
        assertEquals(1, shownTexts(list, "上海"));
        assertEquals("上海", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_city_now)).getText().toString());
    }

    /** After a city change, an event with stock in the row of one without shows what is left. */
    @Test
    public void cityChangeShowsWhatIsLeft() throws Exception {
        PreferenceUtil.saveString(RuntimeEnvironment.getApplication(), "city_selected", "上海");
        program.server.answerVap("kdserver/activity.getActivities", "[{\"infoId\":\"30\",\"title\":\"Free talk\",\"imgUrl\":\"\",\"price\":0,"
                + "\"activityTime\":\"05-01\",\"activityLocation\":\"Hall\"}]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/activitylist"))).setup().get();
        RecyclerView list = (RecyclerView) tabOf(activity).getView().findViewById(R.id.idl_rec);
        assertTrue(OnScreen.waitShown(list, "Free talk"));
        program.server.answerVap("kdserver/activity.getActivities", EVENTS);
        pick(openCities(activity, list), "全国");
        assertTrue(OnScreen.waitShown(list, "Tea walk"));
        assertTrue(OnScreen.shown(list, "还剩3份"));
    }

    /** Taps the city row and waits for the city list. */
    private static RecyclerView openCities(MainActivity activity, RecyclerView list) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(ProgramServer.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("city") != null));
        CityDialog dialog = (CityDialog) activity.getSupportFragmentManager().findFragmentByTag("city");
        final RecyclerView cities = (RecyclerView) dialog.getView().findViewById(R.id.city_list);
        assertTrue(ProgramServer.idleUntil(() -> cities.getChildCount() > 1));
        return cities;
    }

    private static void pick(RecyclerView cities, String city) {
        for (int i = 0; i < cities.getChildCount(); i++) {
            if (city.contentEquals(((TextView) cities.getChildAt(i)).getText())) {
                cities.getChildAt(i).performClick();
            }
        }
    }

    private static int shownTexts(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        int shown = 0;
        for (View v : found) {
            shown += OnScreen.visible(v) ? 1 : 0;
        }
        return shown;
    }
}
