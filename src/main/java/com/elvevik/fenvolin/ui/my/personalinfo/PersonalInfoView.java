package com.elvevik.fenvolin.ui.my.personalinfo;

import com.elvevik.fenvolin.ui.common.mvp.MvpView;

/**
 * view interface of class PersonalInfoActivity
 */
public interface PersonalInfoView extends MvpView {

}
