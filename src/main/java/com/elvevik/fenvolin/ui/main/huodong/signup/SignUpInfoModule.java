/*
 * Dagger module holding the sign-up activity; it declares no provider methods.
 */
package com.elvevik.fenvolin.ui.main.huodong.signup;

import dagger.Module;

@Module
public class SignUpInfoModule {
    private SignUpInfoActivity activity;

    public SignUpInfoModule(SignUpInfoActivity activity) {
        this.activity = activity;
    }
}
