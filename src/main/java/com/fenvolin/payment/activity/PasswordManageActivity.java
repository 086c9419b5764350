/*
 * Password management screen that hosts a PasswordManageFragment built from the intent's extras,
 * with a back button that closes it.
 */
package com.fenvolin.payment.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.R;
import com.fenvolin.payment.fragment.PasswordManageFragment;

/**
 * Password manage activity
 */
public class PasswordManageActivity extends BaseActivity {

    // Never runs; only keeps a reference to Predicate in this class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_password_manage);
        bindBackButton(R.id.pay_btn_back);
        showManageFragment();
    }

    private void showManageFragment() {
        // A fragment restored under "pwd_manage" is reused; otherwise one is made from the extras.
        // It is committed under the same tag so a later recreation finds it again.
        PasswordManageFragment fragment =
                (PasswordManageFragment) getSupportFragmentManager().findFragmentByTag("pwd_manage");
        if (fragment == null) {
            fragment = PasswordManageFragment.newInstance(getIntent().getExtras());
        }
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction()
          .replace(R.id.pwd_manage_fragment_container, fragment, "pwd_manage")
          .commit();
    }
}
