package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.model.ItemInfo;
import com.elvevik.fenvolin.util.Contact;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A picked contact is kept in the share history and the item is shared to their number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class ShareByContactActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    private Intent share() {
        ItemInfo item = new ItemInfo();
        item.id = "p7";
        item.type = 2;
        return new Intent().putExtra("shareInfo", item);
    }

    @Test
    public void pickedContactIsRememberedAndSharedTo() throws Exception {
        rest.server.answerRest("business/shareToFriend.do", "{\"status\":{\"code\":0},\"result\":{}}");
        Account me = Account.create("u1", "kd");
        me.phone = "13700000000";
        AccountManager.getInstance().saveAccount(RuntimeEnvironment.getApplication(), me);

        ShareByContactActivity activity = Robolectric.buildActivity(ShareByContactActivity.class, share()).setup().get();
        ListView list = activity.findViewById(R.id.list_contact);
        assertTrue(OlderRestServer.await(() -> activity.findViewById(R.id.layout_noshare).getVisibility() == View.VISIBLE));

        shadowOf(list).performItemClick(0);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactListActivity.class.getName(), picker.getComponent().getClassName());

        Contact bob = new Contact();
        bob.name = "Bob";
        bob.phoneNumber = "139 0000 0002";
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("contactInfo", bob));
        assertTrue(activity.isFinishing());
        assertTrue(OlderRestServer.await(() -> rest.server.stored("business/shareToFriend.do").contains("13900000002")));
        String sent = rest.server.stored("business/shareToFriend.do");
        assertTrue(sent, sent.contains("p7") && sent.contains("13700000000"));

        ShareByContactActivity again = Robolectric.buildActivity(ShareByContactActivity.class, share()).setup().get();
        ListView history = again.findViewById(R.id.list_contact);
        assertTrue(OlderRestServer.await(() -> history.getCount() == 2));
        assertTrue(OlderRestServer.await(() -> OnScreen.find(again.getWindow().getDecorView(), "Bob") != null));
        assertEquals(View.GONE, again.findViewById(R.id.layout_noshare).getVisibility());
    }
}
