package com.jalnelix.android.lib.lifecycle.app;

import android.os.Bundle;

/**
 * What came with a lifecycle step: the saved state bundle of OnCreate / OnSaveInstanceState.
 */
public class Parameter {
    public final Bundle bundle;

    public Parameter(Bundle bundle) {
        this.bundle = bundle;
    }
}
