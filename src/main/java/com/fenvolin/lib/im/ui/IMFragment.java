/*
 * Ties an IM message receiver and the IM connection helper to the hosting activity for as long as
 * the fragment lives.
 */
package com.fenvolin.lib.im.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenvolin.lib.im.ImConnectionHelper;
import com.fenvolin.lib.im.util.ImActionNames;

public class IMFragment extends Fragment {
    private BroadcastReceiver receiver;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        // The action name comes from ImActionNames for this activity, and the default category is
        // added too, so ChatMessageReceiver only gets broadcasts matching both.
        filter.addAction(ImActionNames.getMessageAction(getActivity()));
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        receiver = new ChatMessageReceiver(getActivity());
        // The receiver and attach made here are undone in onDestroy(), which checks getActivity() before
        // unregistering.
        getActivity().registerReceiver(receiver, filter);
        ImConnectionHelper.attach(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(receiver != null  && getActivity() != null)
            getActivity().unregisterReceiver(receiver);
        ImConnectionHelper.detach(getActivity());
    }
}
