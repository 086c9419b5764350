/*
 * Screen that runs the shared base setup first, then shows the activity_proxy layout.
 */
package com.elvevik.fenvolin.activity;

import android.os.Bundle;

import com.elvevik.fenvolin.R;

public class ProxyActivity extends BaseActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy);
    }
}
