/*
 * Lets the presenter switch the main screen's tab by index.
 */
package com.elvevik.fenvolin.ui.main;

import com.elvevik.fenvolin.ui.common.mvp.MvpView;

public interface MainView extends MvpView {

    void selectTab(int index);
}
