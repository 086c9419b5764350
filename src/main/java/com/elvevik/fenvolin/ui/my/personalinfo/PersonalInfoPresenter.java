package com.elvevik.fenvolin.ui.my.personalinfo;

import com.elvevik.fenvolin.ui.common.mvp.WeakViewPresenter;

/**
 * 个人信息页面 PersonalInfoActivity 的业务层
 */
public class PersonalInfoPresenter extends WeakViewPresenter<PersonalInfoView> {
}
