/*
 * Shows the bank-card picking fragment inside the shared wrapper layout, with a back button and
 * title, and hands it the intent extras.
 */
package com.fenvolin.payment.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenvolin.payment.R;
import com.fenvolin.payment.fragment.PickBankCardFragment;

public class PickBankCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_wrap_layout);
        bindBackButton(R.id.btn_top_bar_back);
        setTitleResText(R.id.text_top_bar_title, R.string.pay_pick_bankcard_title);

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TAG_PICK_BANKCARD");
        // Adds the fragment only when none is tagged, so a recreated activity keeps the one that
        // was restored. If newInstance returns null, nothing is added.
        if (fragment == null) {
            fragment = PickBankCardFragment.newInstance(getIntent().getExtras());
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.layout_fragment_container, fragment, "TAG_PICK_BANKCARD").commit();
            }
        }
    }

}
