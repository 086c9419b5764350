/*
 * Hosts a PayResultProcessingFragment built from the intent's extras. The back button just
 * finishes the screen, while the close button asks the fragment to close with a result.
 */
package com.fenvolin.payment.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.R;
import com.fenvolin.payment.fragment.PayResultProcessingFragment;

public class PayResultProcessingActivity extends BaseActivity {
    /**
     * Set in showResultFragment, which runs after the listeners are bound; the close handler
     * checks it is non-null and attached before calling it.
     */
    private PayResultProcessingFragment resultFragment;

    // Never runs; only keeps a reference to Predicate in this class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_pay_result_processing);
        bindBackButton(R.id.pay_btn_back);
        findViewById(R.id.pay_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Until the fragment is attached, the close button does nothing.
                if (resultFragment!= null && resultFragment.isAdded()){
                    resultFragment.closeWithResult();
                }
            }
        });
        showResultFragment();
    }

    private void showResultFragment(){
        // Reuses a fragment restored under "payResult", otherwise builds one from the extras, and
        // commits it under that tag.
        resultFragment = (PayResultProcessingFragment) getSupportFragmentManager()
                .findFragmentByTag("payResult");
        if (resultFragment == null) {
            resultFragment = PayResultProcessingFragment.newInstance(getIntent().getExtras());
        }
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction()
                .replace(R.id.pay_result_fragment_container, resultFragment, "payResult")
                .commit();
    }
}
