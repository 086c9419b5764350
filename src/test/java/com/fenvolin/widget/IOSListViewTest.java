package com.fenvolin.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The list under the IM recent-contacts and shortcut screens: load more asks once per shown end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IOSListViewTest {
    private int loads;

    @Test
    public void lastRowAsksOnceUntilStoppedAndNotAfterNoMoreData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IOSListView list = new IOSListView(activity);
        list.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        activity.setContentView(list);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
        relayout(list);
        assertEquals(1, loads);
        relayout(list);
        assertEquals(1, loads);

        list.stopLoadMore();
        relayout(list);
        assertEquals(2, loads);

        list.stopLoadMore();
        list.setNoMoreData();
        relayout(list);
        assertEquals(2, loads);
    }

    private static void relayout(IOSListView list) {
        list.requestLayout();
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
