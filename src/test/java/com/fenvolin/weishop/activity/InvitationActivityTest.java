package com.fenvolin.weishop.activity;

import static com.fenvolin.weishop.WeishopServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.fenvolin.weishop.WeishopServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** The invitation page shows the invited count and shares the invitation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class InvitationActivityTest {

    @Test
    public void showsCountAndOffersTheShare() throws Exception {
        Intent intent = new Intent(MaiApplication.getAppContext(), InvitationActivity.class).putExtra("num", 4)
                .putExtra("share_title", "Open my shop").putExtra("share_h5_url", "http://shop.example/invite");
        InvitationActivity activity = Robolectric.buildActivity(InvitationActivity.class, intent).setup().get();

        assertEquals("已邀请4人", ((TextView) activity.findViewById(R.id.invitation_num)).getText().toString());
        activity.findViewById(R.id.share_invite_view).performClick();
        assertTrue(TestViews.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "朋友圈") != null);
    }

    /** The whole invited count is highlighted, not only its first digit. */
    @Test
    public void highlightsTheWholeCount() throws Exception {
        Intent intent = new Intent(MaiApplication.getAppContext(), InvitationActivity.class).putExtra("num", 12);
        InvitationActivity activity = Robolectric.buildActivity(InvitationActivity.class, intent).setup().get();

        android.text.Spanned text = (android.text.Spanned) ((TextView) activity.findViewById(R.id.invitation_num)).getText();
        android.text.style.ForegroundColorSpan span = text.getSpans(0, text.length(), android.text.style.ForegroundColorSpan.class)[0];
        assertEquals("12", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
    }
}
