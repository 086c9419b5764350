package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The version page shows the app's version; its back arrow closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VersionActivityTest {

    @Test
    public void showsVersionAndClosesOnBack() {
        VersionActivity activity = Robolectric.buildActivity(VersionActivity.class).setup().get();
        assertEquals(activity.getString(R.string.title_app_version),
                ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        String version = AppUtil.getAppVersion(activity);
        assertEquals(version == null ? "" : version,
                ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
