/*
 * Password change screen hosting a PasswordModifyFragment built from the launching intent's
 * extras, with the back button closing it.
 */
package com.fenvolin.payment.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.R;
import com.fenvolin.payment.fragment.PasswordModifyFragment;

public class PasswordModifyActivity extends BaseActivity {

    // Never runs; only keeps a reference to Predicate in this class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_modify_password);
        bindBackButton(R.id.pay_btn_back);
        showModifyFragment();
    }

    private void showModifyFragment() {
        // Looks up the "modify_pwd" tag first so a fragment restored after recreation is kept
        // instead of rebuilt from the extras, then commits under that same tag.
        PasswordModifyFragment fragment = (PasswordModifyFragment) getSupportFragmentManager()
                .findFragmentByTag("modify_pwd");
        if (fragment == null) {
            fragment = PasswordModifyFragment.newInstance(getIntent().getExtras());
        }
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction()
          .replace(R.id.modify_pwd_fragment_container, fragment, "modify_pwd")
          .commit();
    }
}
