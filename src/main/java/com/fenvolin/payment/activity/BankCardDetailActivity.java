/*
 * Shows a bank card's details by hosting one BankCardDetailFragment built from the launching
 * intent's extras, with the back button closing the screen.
 */
package com.fenvolin.payment.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.R;
import com.fenvolin.payment.fragment.BankCardDetailFragment;

/**
 * Show the detail of the bank card
 */
public class BankCardDetailActivity extends BaseActivity {
    // Never runs; only keeps a reference to Predicate in this class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_bank_card_detail);
        bindBackButton(R.id.pay_btn_back);
        showDetailFragment();
    }

    /**
     * Looks the fragment up by its tag first, so after the activity is recreated the instance the
     * fragment manager restored is reused instead of a new one being built from the extras; the
     * same tag is passed to replace so the next lookup finds it again.
     */
    private void showDetailFragment() {
        BankCardDetailFragment detailFragment = (BankCardDetailFragment) getSupportFragmentManager()
                .findFragmentByTag("pay_fragment_bank_detail");
        if (detailFragment == null) {
            detailFragment = BankCardDetailFragment.newInstance(getIntent().getExtras());
        }
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction()
                .replace(R.id.bank_detail_fragment_container, detailFragment, "pay_fragment_bank_detail")
                .commit();
    }
}
