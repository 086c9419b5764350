package com.elvevik.fenvolin.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The profile's field editor and gender picker hand their choice back to the profile screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class EditActivityTest {

    @Test
    public void editorReturnsTheTextButNotABlankOne() {
        Intent intent = new Intent().putExtra("value", "Lily").putExtra("title", "昵称").putExtra("empty", false);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        EditText input = (EditText) edit.findViewById(R.id.edtContent);
        assertEquals("Lily", input.getText().toString());

        input.setText("   ");
        edit.findViewById(R.id.btnOk).performClick();
        assertFalse(edit.isFinishing());

        input.setText("Rose");
        edit.findViewById(R.id.btnOk).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("Rose", shadowOf(edit).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void genderPickerReturnsTheChoice() {
        ChooseGenderActivity gender = Robolectric.buildActivity(ChooseGenderActivity.class,
                new Intent().putExtra("male", true)).setup().get();
        gender.findViewById(R.id.layoutFemaleButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(gender).getResultCode());
        assertFalse(shadowOf(gender).getResultIntent().getBooleanExtra("male", true));
    }
}
