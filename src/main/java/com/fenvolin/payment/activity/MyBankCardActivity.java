/*
 * Lists the user's bank cards by hosting a MyBankCardFragment built from the intent's extras, and
 * closes itself at once if that fragment cannot be created.
 */
package com.fenvolin.payment.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.R;
import com.fenvolin.payment.fragment.MyBankCardFragment;

/**
 * Show my bank card list
 */
public class MyBankCardActivity extends BaseActivity {

    // Never runs; only keeps a reference to Predicate in this class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_my_bank_card);
        if (!showMyBankCardFragment()) {
            this.finish();
        }
    }

    /**
     * Returns true once the fragment is committed and the back button is bound. Returns false when
     * neither a restored fragment nor newInstance gives one, which makes onCreate finish.
     */
    private boolean showMyBankCardFragment() {
        MyBankCardFragment myBankFragment = (MyBankCardFragment) getSupportFragmentManager()
                .findFragmentByTag("my_bank");
        if (myBankFragment == null) {
            myBankFragment = MyBankCardFragment.newInstance(getIntent().getExtras());
        }
        FragmentManager fm = getSupportFragmentManager();
        if (myBankFragment!=null) {
            fm.beginTransaction()
                .replace(R.id.my_bank_fragment_container, myBankFragment, "my_bank")
                .commit();
            // The back button is bound only on success, and the layout must contain pay_btn_back
            // because the view is used without a null check.
            findViewById(R.id.pay_btn_back).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    finish();
                }
            });
            return true;
        } else {
            return false;
        }
    }
}
