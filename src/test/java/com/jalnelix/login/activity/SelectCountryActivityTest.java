package com.jalnelix.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.activity.LoginActivity;
import com.elvevik.fenvolin.application.MaiApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The older login screen's country code opens the country list (one copy built: the login
 * module's); the picked country's code comes back into the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class SelectCountryActivityTest {

    @Test
    public void pickedCountryCodeReturnsToLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView code = (TextView) login.findViewById(com.elvevik.fenvolin.R.id.input_mobile_phone_code);
        code.performClick();
        Intent pick = shadowOf(login).getNextStartedActivity();
        assertEquals(SelectCountryActivity.class.getName(), pick.getComponent().getClassName());

        SelectCountryActivity list = Robolectric.buildActivity(SelectCountryActivity.class, pick).setup().get();
        ExpandableListView countries = (ExpandableListView) list.findViewById(com.jalnelix.login.R.id.country_list);
        countries.expandGroup(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the first country's row shows on the laid-out screen, with the letter bar beside the list (not under it)
        TextView name = null;
        for (int i = 0; i < countries.getChildCount(); i++) {
            View row = countries.getChildAt(i).findViewById(com.jalnelix.login.R.id.country_name);
            if (row != null && name == null) {
                name = (TextView) row;
            }
        }
        assertEquals("澳大利亚", name.getText().toString());
        android.graphics.Rect rect = new android.graphics.Rect();
        assertTrue(name.isShown() && name.getGlobalVisibleRect(rect) && rect.height() > 0);
        View bar = list.findViewById(com.jalnelix.login.R.id.side_bar);
        assertTrue(bar.isShown() && bar.getHeight() > 0 && bar.getLeft() >= countries.getRight());
        countries.performItemClick(null, countries.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());

        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals(shadowOf(list).getResultIntent().getStringExtra("code"), code.getText().toString());
        assertEquals("+61", code.getText().toString());
    }
}
