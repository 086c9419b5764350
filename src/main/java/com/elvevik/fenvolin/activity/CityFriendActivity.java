/*
 * Hosts a new CityFriendFragment as the screen's single fragment, ignoring the intent's contents,
 * and sets the title only after the base onCreate has run.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elvevik.fenvolin.fragment.CityFriendFragment;

public class CityFriendActivity extends SingleFragmentActivity {
    @Override
    protected Fragment handleIntent(Intent intent) {
        return new CityFriendFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitleText("同城好友");
    }
}
