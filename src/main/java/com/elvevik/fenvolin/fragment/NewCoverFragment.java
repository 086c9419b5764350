/*
 * Inflates the cover layout without a parent view and starts the daemon through DaemonManager each
 * time the fragment resumes, so it is started again after every return.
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
        return inflater.inflate(R.layout.fragment_newcover,null);
    }

    @Override
    public void onResume() {
        super.onResume();
        DaemonManager.startDaemon();
    }
}
