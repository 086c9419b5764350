package com.fenvolin.lib.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fenvolin.lib.im.db.ConversationDao;
import com.fenvolin.lib.im.db.ConversationRow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Recent-contact broadcasts from another app of the same user change the stored conversations. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMBroadcastReceiverTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ImManager.getInstance().init(app);
        ImManager.getInstance().login(new LoginInfo(42, "sid", "uss"));
        ConversationRow row = new ConversationRow();
        row.participantId = 7;
        row.name = "seller";
        row.unread = 3;
        ConversationDao.getInstance().save(row);
    }

    private void recentContact(long uid, String action) {
        Intent intent = new Intent("com.fenvolin.im.action.RECENT_CONTACT")
                .putExtra("uid", uid).putExtra("package", "com.fenvolin.weishop")
                .putExtra("key_action", action).putExtra("key_particapant_id", 7L).putExtra("key_unread_count", 0);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void otherAppOfSameUserUpdatesThenDeletesConversation() {
        recentContact(42, "action_update_unread_count");
        assertEquals(0, ConversationDao.getInstance().getConversations().get(0).unread);

        recentContact(42, "action_delete");
        assertTrue(ConversationDao.getInstance().getConversations().isEmpty());
    }

    @Test
    public void broadcastOfAnotherUserIsIgnored() {
        recentContact(5, "action_delete");
        assertEquals(1, ConversationDao.getInstance().getConversations().size());
    }
}
