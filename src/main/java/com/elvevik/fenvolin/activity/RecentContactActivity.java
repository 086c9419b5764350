/*
 * Hosts a RecentContactFragment inside SingleFragmentActivity with the title set to "聊天消息" (chat
 * messages); the intent is not read.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenvolin.lib.im.ui.RecentContactFragment;

public class RecentContactActivity extends SingleFragmentActivity {

    @Override
    protected Fragment handleIntent(Intent intent) {
        setTitleText("聊天消息");
        return new RecentContactFragment();
    }
}
