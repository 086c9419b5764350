package com.elvevik.fenvolin.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.elvevik.fenvolin.application.MaiApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The new cover page shows its layout and resumes (nothing in the tree hosts it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class NewCoverFragmentTest {

    @Test
    public void coverIsShownAndResumed() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewCoverFragment cover = new NewCoverFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cover).commitNow();
        assertNotNull(cover.getView());
        assertTrue(cover.isResumed());
    }
}
