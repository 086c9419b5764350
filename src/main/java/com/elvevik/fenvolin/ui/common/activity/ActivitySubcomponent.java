/*
 * Per-activity Dagger child graph whose single method fills the @Inject fields of an
 * IDLBaseActivity.
 */
package com.elvevik.fenvolin.ui.common.activity;

import com.elvevik.fenvolin.ui.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent
public interface ActivitySubcomponent {

    IDLBaseActivity inject(IDLBaseActivity idlBaseActivity);
}
