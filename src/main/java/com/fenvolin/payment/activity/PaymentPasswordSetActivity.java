/*
 * Hosts the payment-password setup fragment below a back button and a skip link. The fragment gets
 * the intent extras and can hide the skip link through onPasswordSetStateChanged, while skipping
 * finishes the activity after an optional analytics event.
 */
package com.fenvolin.payment.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.fragment.PaymentPasswordSetFragment;

public class PaymentPasswordSetActivity extends BaseActivity implements PaymentPasswordSetFragment.PasswordSetListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_payment_password_set);
        bindBackButton(R.id.pay_btn_back);
        View skipText = findViewById(R.id.password_set_skip);
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An event is recorded only when payByBindCard is true, and firstPayByBindCard
                // picks which of the two events is sent. Either way the activity then finishes.
                if (getIntent().getBooleanExtra("payByBindCard", false)) {
                    if (getIntent().getBooleanExtra("firstPayByBindCard", false)) {
                        AnalysisAgent.recordEvent(PaymentPasswordSetActivity.this, "2101", 1, "a68b3f.6u70k4gr.noset.0");
                    } else {
                        AnalysisAgent.recordEvent(PaymentPasswordSetActivity.this, "2101", 1, "a68b3f.hbqelvyo.noset.0");
                    }
                }
                finish();
            }
        });
        showPasswordSetFragment();
    }

    private void showPasswordSetFragment() {
        // After recreation the fragment manager still holds the tagged fragment, so it is reused
        // rather than built again from the extras. The replace runs in both cases.
        PaymentPasswordSetFragment paymentPasswordSetFragment = (PaymentPasswordSetFragment) getSupportFragmentManager().findFragmentByTag("password_set");
        if (paymentPasswordSetFragment == null) {
            paymentPasswordSetFragment = PaymentPasswordSetFragment.newInstance(getIntent().getExtras());
        }
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.password_set_fragment_container, paymentPasswordSetFragment, "password_set").commit();
    }

    @Override
    public void onPasswordSetStateChanged(boolean hide) {
        // Only hides the link: a false value leaves the skip link as it is.
        if (hide) {
            View skipText = findViewById(R.id.password_set_skip);
            skipText.setVisibility(View.GONE);
        }
    }
}
