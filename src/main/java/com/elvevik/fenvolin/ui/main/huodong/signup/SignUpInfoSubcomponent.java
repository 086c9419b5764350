/*
 * Activity-scoped Dagger subcomponent built from SignUpInfoModule; its inject call fills the
 * sign-up activity's injected fields.
 */
package com.elvevik.fenvolin.ui.main.huodong.signup;

import com.elvevik.fenvolin.ui.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {
        SignUpInfoModule.class
})
public interface SignUpInfoSubcomponent {
    SignUpInfoActivity inject(SignUpInfoActivity signUpInfoActivity);
}
