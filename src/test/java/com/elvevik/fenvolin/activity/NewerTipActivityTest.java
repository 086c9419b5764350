package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The newcomer guide has three pages; its start button opens the main tabs and clears the guide flag. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class NewerTipActivityTest {

    @Test
    public void startButtonLeavesTheGuideForGood() {
        NewerTipActivity activity = Robolectric.buildActivity(NewerTipActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        pager.setCurrentItem(2);
        activity.findViewById(R.id.btn_guide_start).performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PrefUtil.getBoolean(activity, "should_show_newtip", true));
        assertTrue(activity.isFinishing());
    }
}
