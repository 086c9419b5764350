package com.elvevik.fenvolin.fragment;

/** State of RecommendFragment's advertise request. */
enum LoadState {
    INIT, LOADING, LOADED, ERROR
}
