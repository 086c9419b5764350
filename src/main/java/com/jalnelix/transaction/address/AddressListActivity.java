package com.jalnelix.transaction.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.internal.util.Predicate;
import com.jalnelix.transaction.R;
import com.jalnelix.transaction.base.BaseActivity;
import com.jalnelix.transaction.order.OrderConfirmActivity;
import com.jalnelix.transaction.vap.buy.BuyService;
import com.jalnelix.transaction.vap.buy.model.AddressReqProxyDTO;
import com.jalnelix.transaction.vap.buy.model.AddressRespProxyDTO;
import com.jalnelix.transaction.widget.TransactionLoadingView;
import com.qualator.network.vap.core.VapCore;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    TransactionLoadingView loadingView;

    private AddressAdapter adapter;
    private List<AddressRespProxyDTO> addresses;
    private RelativeLayout addAddressButton;
    String oldAddressId;

    {
        addresses = new ArrayList<>();
    }

    // Never runs; only keeps a reference to Predicate in the class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_transaction_activity_address_list);
        oldAddressId = getIntent().getStringExtra("OLD_ADDRESS_ID");
        addAddressButton = (RelativeLayout) findViewById(R.id.address_add);
        addAddressButton.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.address_recycler_view);
        loadingView = (TransactionLoadingView) findViewById(R.id.loadingView);

        setPageTitle("收货地址");

        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.address_recycler_view);
        recyclerView.a(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.a(new SpacingItemDecoration(this, 4));

        adapter = new AddressAdapter(this, addresses, oldAddressId, new AddressItemListener(this));
        recyclerView.a(adapter);
    }

    private void refreshAddresses(){
        requestAddressList();
    }

    private void requestAddressList() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showLoading();
        AddressReqProxyDTO request = new AddressReqProxyDTO();
        AddressListCallback callback = new AddressListCallback(this);
        VapCore.getInstance().create(BuyService.class).getAddressList(request, callback);
    }

    private void onAddressesLoaded(List<AddressRespProxyDTO> list) {
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        addresses.clear();
        addresses.addAll(list);
        adapter.c();
    }

    private void onAddressLoadError(String msg) {
        Log.e("AddressListActivity", "onLoadAddressError :" + msg);
        loadingView.showError();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.address_add) {
            Intent intent = new Intent(this, AddressEditActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshAddresses();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent) {

        super.onActivityResult(i, j, intent);
        if(i == 100 && j == Activity.RESULT_OK) {
            Intent intentBack = new Intent(this, OrderConfirmActivity.class);
            oldAddressId = intent.getStringExtra("mAddressId");
            intentBack.putExtra("NEW_ADDRESS_ID", oldAddressId);
            setResult(Activity.RESULT_OK, intentBack);
        }
    }
}
