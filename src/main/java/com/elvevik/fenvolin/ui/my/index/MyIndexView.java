/*
 * Contract the presenter uses to display the user's fetched data counts.
 */
package com.elvevik.fenvolin.ui.my.index;

import com.elvevik.fenvolin.data.model.response.UserDataCount;
import com.elvevik.fenvolin.ui.common.mvp.MvpView;

public interface MyIndexView extends MvpView {
    void showUserDataCount(UserDataCount userDataCount);
}
