/*
 * Lists the supported bank cards grouped by type, fetched from the payment API using the uid,
 * buyer id and uss passed in the intent. onCreate reads those extras, binds the views and starts
 * the request. On success the list is filled, every group is expanded and the close button is
 * shown; a failure only shows a toast.
 */
package com.fenvolin.payment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.fenvolin.payment.R;
import com.fenvolin.payment.adapter.BankListAdapter;
import com.fenvolin.payment.api.PayApiFactory;
import com.fenvolin.payment.api.PaymentApi;
import com.fenvolin.payment.request.RequestCallbacks;
import com.fenvolin.payment.request.SupportBankListRequest;
import com.fenvolin.payment.request.error.RequestError;
import com.fenvolin.payment.util.ToastUtils;
import com.fenvolin.payment.view.LoadingInfoView;

public class SupportBankCardsActivity extends BaseActivity {

    private ImageView closeButton;
    private ExpandableListView banksListView;
    private BankListAdapter banksAdapter;
    private LoadingInfoView loadingInfoView;

    private String uid;
    private String buyerId;
    private String uss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView and throws if it comes
        // after.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.pay_activity_support_bank_cards);

        // The extras must be read before loadSupportBanks sends them, and initViews must run
        // before the request callback touches the views.
        readIntentParams();
        initViews();
        loadSupportBanks();
    }

    private void readIntentParams() {
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        buyerId = intent.getStringExtra("buyerId");
        uss = intent.getStringExtra("uss");
    }

    public void initViews() {
        loadingInfoView = (LoadingInfoView) findViewById(R.id.support_banks_loading);

        banksListView = (ExpandableListView) findViewById(R.id.support_banks_list);
        banksAdapter = new BankListAdapter(this);
        banksListView.setAdapter(banksAdapter);
        banksListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so the list never toggles a group itself.
                return true;    // groups stay expanded
            }
        });

        closeButton = (ImageView) findViewById(R.id.support_banks_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes with no enter animation and the fade-out resource as the exit
                // animation.
                finish();
                overridePendingTransition(0, R.anim.pay_fade_out_anim);
            }
        });
    }

    private void loadSupportBanks() {
        PaymentApi payAPI = PayApiFactory.create(this);
        payAPI.queryBindCardInfo(uid, buyerId, uss, new RequestCallbacks.RequestCallback<SupportBankListRequest.SupportBanksResult>() {
            @Override
            public void onSuccess(SupportBankListRequest.SupportBanksResult response) {
                // The close button is made visible only on success. On failure the loading view
                // stays and the toast text comes from the error's status.
                loadingInfoView.setVisibility(View.GONE);
                banksAdapter.setData(response.bankCardsByType);

                expandAllGroups();
                closeButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(RequestError error) {
                ToastUtils.showToast(SupportBankCardsActivity.this, error.status.getErrorMessage());
            }
        });
    }

    private void expandAllGroups() {
        banksListView.setVisibility(View.VISIBLE);
        // Expands each group the adapter reports, skipping groups already open; with 3 groups,
        // indexes 0, 1 and 2 are checked.
        for (int i = 0; i < banksAdapter.getGroupCount(); i++) {
            if (!banksListView.isGroupExpanded(i)) {
                banksListView.expandGroup(i);
            }
        }
    }

}
