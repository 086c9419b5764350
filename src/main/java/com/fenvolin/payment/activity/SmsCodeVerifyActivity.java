/*
 * Shows the SMS code verification fragment inside the shared wrapper layout, with a back button
 * and title, and hands it the intent extras.
 */
package com.fenvolin.payment.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenvolin.payment.R;
import com.fenvolin.payment.fragment.SmsCodeVerifyFragment;

public class SmsCodeVerifyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_wrap_layout);
        bindBackButton(R.id.btn_top_bar_back);
        setTitleResText(R.id.text_top_bar_title, R.string.pay_sms_code_verify_title);

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TAG_SMS_CODE_VERIFY");
        // Adds the fragment only when the tag is not found, so a restored fragment stays in place
        // after recreation. A null from newInstance adds nothing.
        if (fragment == null) {
            fragment = SmsCodeVerifyFragment.newInstance(getIntent().getExtras());
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.layout_fragment_container, fragment, "TAG_SMS_CODE_VERIFY").commit();
            }
        }
    }


}
