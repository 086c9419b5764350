package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.fragment.TrendFragment;
import com.elvevik.fenvolin.fragment.TrendTabFragment;
import com.elvevik.fenvolin.model.BabyItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The trend tabs come from the domain's categories and open on the asked one, with its trend list under the header adverts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class TrendTabPagerActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void opensOnTheAskedCategorysTrend() throws Exception {
        rest.server.answerRest("api/trend/getCoverTrend", "{\"status\":{\"code\":0},\"result\":{"
                + "\"minTimeStamp\":100,\"maxTimeStamp\":900,"
                + "\"categories\":[{\"id\":\"women\",\"title\":\"女装\"},{\"id\":\"men\",\"title\":\"男装\"}],"
                + "\"banner\":[{\"imgUrl\":\"\",\"url\":\"\",\"name\":\"Summer\"}],"
                + "\"items\":[{\"itemId\":\"$request.domainName\",\"name\":\"Linen shirt\",\"price\":12900}]}}");
        Intent intent = new Intent().putExtra("category_dominname", "trend").putExtra("selectedId", "men");
        TrendTabPagerActivity activity = Robolectric.buildActivity(TrendTabPagerActivity.class, intent).setup().get();
        final TrendTabFragment tabs = (TrendTabFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment");
        assertTrue(OlderRestServer.await(() -> tabs.getCurrentTabIndex() == 1
                && tabs.getCurrentFragment() instanceof TrendFragment
                && ((TrendFragment) tabs.getCurrentFragment()).getAdapter() != null
                && ((TrendFragment) tabs.getCurrentFragment()).getAdapter().getCount() > 0));
        assertEquals("men", ((BabyItem) ((TrendFragment) tabs.getCurrentFragment()).getAdapter().getItem(0)).itemId);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.trend_header).getVisibility());
    }
}
