package com.elvevik.fenvolin.ui.common.mvp;

/**
 * Every mvp View class must implement this
 */
public interface MvpView {
}
