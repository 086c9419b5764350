/*
 * Inflates the cover layout with no parent view and calls DaemonManager.startDaemon on every
 * resume, so each return to this fragment starts the daemon call again.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.daemon.DaemonManager;

public class NewCoverFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newcover,null);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        DaemonManager.startDaemon();
    }
}
