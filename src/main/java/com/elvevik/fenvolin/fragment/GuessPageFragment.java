package com.elvevik.fenvolin.fragment;

/** A tab page of GuessFavBabyPagerFragment: asked to show its newest items. */
public interface GuessPageFragment {
    void onRefresh();
}
