package com.fenvolin.lib.im.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenvolin.lib.im.helper.ImActionNames;

/**
 * Listens for chat message broadcasts and attaches the connection helper while it exists.
 */
public class IMFragment extends Fragment {
    private BroadcastReceiver receiver;
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ImActionNames.getMessageAction(j()));
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        receiver = new ChatMessageReceiver(j());
        // The receiver and attach made here are undone in w(), which checks j() before
        // unregistering.
        j().registerReceiver(receiver, filter);
        ImConnectionHelper.attach(j());
    }

    @Override
    public void w() {
        super.w();
        if(receiver != null  && j() != null)
            j().unregisterReceiver(receiver);
        ImConnectionHelper.detach(j());
    }
}
