package com.fenvolin.weishop.activity;

import static com.fenvolin.weishop.WeishopServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.fenvolin.weishop.WeishopServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** W6: a good opens for editing (wd_wd_item_getDetail.do), and the edited good is saved (wd_wd_item_update.do). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class PublishGoodActivityTest {

    @Rule
    public WeishopServer shop = new WeishopServer();

    @Test
    public void editsAGood() throws Exception {
        shop.signInSeller();
        shop.answer("wd_wd_item_getDetail.do", "{\"itemId\":\"g1\",\"name\":\"Red scarf\",\"price\":1990,\"stock\":\"5\","
                + "\"imgs\":[\"http://img.example/g1.jpg\"]}");
        shop.answer("wd_wd_item_update.do", "{\"itemId\":\"g1\"}");
        Intent intent = new Intent(MaiApplication.getAppContext(), PublishGoodActivity.class)
                .putExtra("is_edit_mode", true).putExtra("item_id", "g1");

        final PublishGoodActivity activity = Robolectric.buildActivity(PublishGoodActivity.class, intent).setup().get();
        final EditText name = (EditText) activity.findViewById(R.id.weishop_publish_good_name);
        assertTrue(await(() -> "Red scarf".equals(name.getText().toString())));
        assertEquals("19.9", ((EditText) activity.findViewById(R.id.weishop_publish_good_price)).getText().toString());
        name.setText("Red wool scarf");
        activity.findViewById(R.id.weishop_publish_good_commit).performClick();

        assertTrue(await(activity::isFinishing));
        String sent = shop.posted("wd_wd_item_update.do");
        assertTrue(sent, sent.contains("Red wool scarf") && sent.contains("g1.jpg"));
    }
}
