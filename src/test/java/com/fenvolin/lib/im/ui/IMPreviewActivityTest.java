package com.fenvolin.lib.im.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.fenvolin.lib.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** The preview of picked images lets the user drop one and sends the rest back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMPreviewActivityTest {

    private String image(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(f);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return f.getPath();
    }

    @Test
    public void droppingOneImageSendsTheOther() throws Exception {
        String a = image("a.png");
        String b = image("b.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMPreviewActivity.class)
                .putExtra("images", new String[] {a, b}).putExtra("max_count", 9);
        IMPreviewActivity activity = Robolectric.buildActivity(IMPreviewActivity.class, intent).setup().get();

        assertEquals("1/2", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        TextView finish = (TextView) activity.findViewById(R.id.im_preview_finish);
        assertEquals("完成(2/9)", finish.getText().toString());
        assertTrue(activity.findViewById(R.id.im_preview_checked).isSelected());

        activity.findViewById(R.id.im_preview_checked).performClick();
        assertFalse(activity.findViewById(R.id.im_preview_checked).isSelected());
        assertEquals("完成(1/9)", finish.getText().toString());

        finish.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(-2, shadow.getResultCode());
        assertArrayEquals(new String[] {b}, shadow.getResultIntent().getStringArrayExtra("images"));
        assertTrue(activity.isFinishing());
    }
}
