package com.jalnelix.android.lib.richtext.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;

import com.elvevik.fenvolin.OnScreen;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jalnelix.android.lib.richtext.RichTextConfig;
import com.jalnelix.android.lib.richtext.RichTextManager;
import com.jalnelix.android.lib.richtext.htmlspanner.exception.RichTextParserException;
import com.jalnelix.android.lib.richtext.span.DraweeImageSpan;
import com.jalnelix.android.lib.vdplayer.view.PlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WDRichTextLayoutTest {
    private Activity activity;

    @Before
    public void setUp() {
        Fresco.initialize(RuntimeEnvironment.getApplication());
        RichTextManager.getInstance().init(RuntimeEnvironment.getApplication(),
                new RichTextConfig.Builder().setMargins(new Rect(10, 10, 10, 10)).build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Text with an image, a video, then more text shows as text, player, text. */
    @Test
    public void splitsTextAroundVideo() {
        WDRichTextLayout layout = new WDRichTextLayout(activity);
        activity.setContentView(layout);
        layout.setContent("<p>intro<img src=\"http://127.0.0.1/img/a.jpg\"></p>"
                + "<video src=\"http://127.0.0.1/v.mp4\" poster=\"http://127.0.0.1/p.jpg\"></video><p>after</p>");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) layout.getChildAt(0);
        assertEquals(3, list.getAdapter().getItemCount());
        WDRichTextView first = (WDRichTextView) list.getChildAt(0);
        assertTrue(first.getText().toString().contains("intro"));
        assertEquals(1, ((Spanned) first.getText()).getSpans(0, first.length(), DraweeImageSpan.class).length);
        assertTrue(list.getChildAt(1) instanceof PlayerView);
        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        WDRichTextView last = (WDRichTextView) list.getChildAt(list.getChildCount() - 1);
        assertTrue(last.getText().toString().contains("after"));
    }

    /** The text around a video in the same paragraph shows above and below the player. */
    @Test
    public void keepsTextBesideVideoInParagraph() {
        WDRichTextLayout layout = new WDRichTextLayout(activity);
        activity.setContentView(layout);
        layout.setContent("<p>Watch it boil: <video src=\"http://127.0.0.1/v.mp4\"></video> then pour slowly.</p>");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) layout.getChildAt(0);
        assertTrue(OnScreen.shown(list, "Watch it boil:"));
        assertTrue(list.getChildAt(1) instanceof PlayerView);
        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(OnScreen.shown(list, "then pour slowly."));
    }

    /** Content set again replaces the old: one list shows the new text only. */
    @Test
    public void newContentReplacesOld() {
        WDRichTextLayout layout = new WDRichTextLayout(activity);
        activity.setContentView(layout);
        layout.setContent("<p>first text</p>");
        shadowOf(Looper.getMainLooper()).idle();
        layout.setContent("<p>second text</p>");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(OnScreen.shown(layout, "second text"));
        assertFalse(OnScreen.shown(layout, "first text"));
    }

    /** Content the parser refuses throws RichTextParserException, whose stop() hides the layout. */
    @Test
    public void parserFailureStopsLayout() {
        WDRichTextLayout layout = new WDRichTextLayout(activity);
        try {
            layout.setContent(null);
            fail();
        } catch (RichTextParserException e) {
            e.stop(layout);
            assertEquals(View.GONE, layout.getVisibility());
            assertEquals(NullPointerException.class.getName(), e.getExceptionName());
        }
    }
}
