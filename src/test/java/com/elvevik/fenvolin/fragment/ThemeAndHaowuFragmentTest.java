package com.elvevik.fenvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.OlderRestServer;
import com.elvevik.fenvolin.application.MaiApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The theme / good-stuff host shows its tabs as the config says; without a config only the theme page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class ThemeAndHaowuFragmentTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void withoutConfigOnlyTheThemePageShows() throws Exception {
        rest.server.answerRest("api/theme/getThemeDataList", "{\"status\":{\"code\":0},\"result\":{\"theme\":{\"resourceArr\":["
                + "{\"title\":\"Spring\",\"attrs\":{\"datas\":{\"id\":\"th1\",\"moduleType\":\"theme\"}}}]}}}");
        // nothing in the app hosts the fragment: a plain activity does here
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final ThemeAndHaowuFragment fragment = new ThemeAndHaowuFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.tab_theme).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tab_haowu).getVisibility());
        assertEquals(1, ((ViewPager) root.findViewById(R.id.tab)).getAdapter().getCount());
        assertTrue(OlderRestServer.await(() -> themesShown(fragment) == 1));
        assertTrue(OlderRestServer.await(() -> OnScreen.shown(root, "Spring")));
    }

    /** The themes the theme page lists, once the pager has added it. */
    private static int themesShown(ThemeAndHaowuFragment host) {
        for (android.support.v4.app.Fragment page : host.getChildFragmentManager().getFragments()) {
            if (page instanceof ThemeListFragment && ((ThemeListFragment) page).getAdapter() != null) {
                return ((ThemeListFragment) page).getAdapter().getCount();
            }
        }
        return -1;
    }
}
