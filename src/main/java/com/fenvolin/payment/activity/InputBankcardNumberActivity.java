/*
 * Screen for entering a bank card number, with a fixed title and an InputCardNumberFragment built
 * from the intent's extras.
 */
package com.fenvolin.payment.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.R;
import com.fenvolin.payment.fragment.InputCardNumberFragment;

/**
 * Input bank card number
 */
public class InputBankcardNumberActivity extends BaseActivity {

    // Never runs; only keeps a reference to Predicate in this class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_wrap_layout);
        bindBackButton(R.id.btn_top_bar_back);
        setTitleResText(R.id.text_top_bar_title,R.string.pay_input_bankcard_number_title);
        // The fragment is created and added only when none is found under the tag, so after
        // recreation the restored one stays; a null from newInstance leaves the container empty.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TAG_ENTER_BANKCARD_NUMBER");
        if (fragment == null) {
            fragment = InputCardNumberFragment.newInstance(getIntent().getExtras());
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_fragment_container, fragment, "TAG_ENTER_BANKCARD_NUMBER")
                    .commit();
            }
        }
    }
}
