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

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.fenvolin.weishop.WeishopServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** The seller's messages are listed (wd_wd_message_getList.do); one with a page opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class MessageActitvityTest {

    @Rule
    public WeishopServer shop = new WeishopServer();

    @Test
    public void listsMessagesAndOpensOne() throws Exception {
        shop.signInSeller();
        shop.answer("wd_wd_message_getList.do", "{\"maxId\":\"m2\",\"messages\":[{\"id\":\"m2\",\"title\":\"New order\","
                + "\"content\":\"Bob bought a scarf\",\"url\":\"http://shop.example/o/1\"}]}");

        final MessageActitvity activity = Robolectric.buildActivity(MessageActitvity.class).setup().get();
        assertTrue(await(() -> OnScreen.visible(TestViews.findText(activity.getWindow().getDecorView(), "New order"))));
        View row = (View) TestViews.findText(activity.getWindow().getDecorView(), "New order").getParent();
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://shop.example/o/1", next.getStringExtra("url"));
    }

    /** After a full first page, the next page asked for is 2. */
    @Test
    public void loadMoreAsksForPageTwo() throws Exception {
        shop.signInSeller();
        StringBuilder page = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            page.append(i == 1 ? "" : ",").append("{\"id\":\"m").append(i).append("\",\"title\":\"Message ").append(i).append("\"}");
        }
        shop.answer("wd_wd_message_getList.do", "{\"maxId\":\"m20\",\"messages\":[" + page + "]}");

        final MessageActitvity activity = Robolectric.buildActivity(MessageActitvity.class).setup().get();
        assertTrue(await(() -> OnScreen.visible(TestViews.findText(activity.getWindow().getDecorView(), "Message 1"))));
        ListView list = (ListView) ((View) TestViews.findText(activity.getWindow().getDecorView(), "Message 1").getParent()).getParent();
        list.setSelection(list.getCount() - 1);
        assertTrue(await(() -> shop.posted("wd_wd_message_getList.do").matches(".*\"pn\":\"[^1]\".*")));
        assertTrue(shop.posted("wd_wd_message_getList.do").contains("\"pn\":\"2\""));
    }
}
