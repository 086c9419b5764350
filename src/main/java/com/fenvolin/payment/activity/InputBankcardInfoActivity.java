/*
 * Screen for entering bank card holder information. It sets the top bar title from the intent's
 * actionType and hosts an InputBankCardInfoFragment built from the intent's extras.
 */
package com.fenvolin.payment.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.R;
import com.fenvolin.payment.fragment.InputBankCardInfoFragment;

/**
 * 输入银行卡个人信息时界面
 */
public class InputBankcardInfoActivity extends BaseActivity {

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
        updateTitle();
        // A fragment is added only when none exists under the tag, so a restored one is left in
        // place. If newInstance returns null, nothing is added and the screen stays open with an
        // empty container.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TAG_ENTER_BANKCARD_INFO");
        if (fragment == null) {
            fragment = InputBankCardInfoFragment.newInstance(getIntent().getExtras());
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_fragment_container, fragment, "TAG_ENTER_BANKCARD_INFO")
                    .commit();
            }
        }
    }

    public void updateTitle() {
        // The value is -1 when the extra is absent. 1001, 1002, 1004 and 1005 get the card number
        // title, 1003 gets the authenticated title, and any other value leaves the layout's own
        // title.
        int actionType = getIntent().getIntExtra("actionType", -1);
        switch (actionType) {
            case 1001:
            case 1002:
            case 1004:
            case 1005:
                setTitleResText(R.id.text_top_bar_title, R.string.pay_input_bankcard_number_title);
                break;
            case 1003:
                setTitleResText(R.id.text_top_bar_title, R.string.pay_title_activity_authenticated);
                break;
            default:
                break;
        }
    }
}
