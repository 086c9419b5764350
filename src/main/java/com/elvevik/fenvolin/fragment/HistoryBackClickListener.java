package com.elvevik.fenvolin.fragment;

import android.view.View;

/** The back button of the theme history: closes its screen. */
class HistoryBackClickListener implements View.OnClickListener {

    private final HistoryThemeListFragment fragment;

    HistoryBackClickListener(HistoryThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
