/*
 * Lists the buyer's shipping addresses and reloads them from BuyService on every onResume, so
 * changes made in AddressEditActivity show up when the user returns. Tapping a row puts that
 * address's id into this screen's result and finishes. The edit mark opens AddressEditActivity
 * with request code 100, and the add button opens it without expecting a result. The row whose id
 * equals oldAddressId, taken from the OLD_ADDRESS_ID extra, shows a selected mark. The addresses
 * list is shared with the adapter and refilled in place.
 */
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
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import com.jalnelix.vap.android.Status;
import com.qualator.network.vap.core.VapCallback;

public class AddressListActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    TransactionLoadingView loadingView;

    private AddressAdapter adapter;
    /**
     * Shared with the adapter by reference; onAddressesLoaded clears and refills it.
     */
    private List<AddressRespProxyDTO> addresses;
    private RelativeLayout addAddressButton;
    /**
     * The id whose row shows the selected mark. It is replaced by the id returned from an edit
     * result.
     */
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
        loadingView.setRetryListener(new LoadRetryListener(this));

        setPageTitle("收货地址");

        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.address_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds 4 dp below each row. At a density of 2.0 that is 8 px.
        recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4));

        // The adapter copies the selected id when it is built, so changing oldAddressId later
        // needs a new adapter, as onActivityResult does.
        adapter = new AddressAdapter(this, addresses, oldAddressId, new AddressItemListener(this));
        recyclerView.setAdapter(adapter);
    }

    private void refreshAddresses(){
        requestAddressList();
    }

    /**
     * The loading view is shown again on every request, including the reloads from onResume.
     */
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
        adapter.notifyDataSetChanged();
    }

    private void onAddressLoadError(String msg) {
        Log.e("AddressListActivity", "onLoadAddressError :" + msg);
        loadingView.showError();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // Started without a result, so a newly added address reaches the list only through the
        // reload in onResume.
        if (viewId == R.id.address_add) {
            Intent intent = new Intent(this, AddressEditActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first start right after onCreate.
        refreshAddresses();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Only request 100 with RESULT_OK and non-null data passes, so a result set without data, such
     * as UpdateAddressCallback's, is ignored. The returned id moves the selected mark and becomes
     * this screen's result. onActivityResult runs before onResume, so the list reload still
     * follows.
     */
    @Override
    protected void onActivityResult(int i, int j, Intent intent) {

        super.onActivityResult(i, j, intent);
        if(i == 100 && j == Activity.RESULT_OK && intent != null) {
            Intent intentBack = new Intent(this, OrderConfirmActivity.class);
            oldAddressId = intent.getStringExtra("mAddressId");
            adapter = new AddressAdapter(this, addresses, oldAddressId, new AddressItemListener(this));
            recyclerView.setAdapter(adapter);
            intentBack.putExtra("NEW_ADDRESS_ID", oldAddressId);
            setResult(Activity.RESULT_OK, intentBack);
        }
    }

    /** Rows of the address list; a tap picks the address, the edit mark opens it for editing. */
    static class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.Holder> {
        private final Context context;
        private final List<AddressRespProxyDTO> addresses;
        private final String selectedId;
        private final AddressItemListener listener;

        AddressAdapter(Context context, List<AddressRespProxyDTO> addresses, String selectedId, AddressItemListener listener) {
            this.context = context;
            this.addresses = addresses;
            this.selectedId = selectedId;
            this.listener = listener;
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView phone;
            final TextView address;
            final View selected;
            final View edit;

            Holder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.address_item_name);
                phone = (TextView) itemView.findViewById(R.id.address_item_phone);
                address = (TextView) itemView.findViewById(R.id.address_item_detail);
                selected = itemView.findViewById(R.id.address_item_selected);
                edit = itemView.findViewById(R.id.address_item_edit);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.lib_transaction_item_address, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final AddressRespProxyDTO item = addresses.get(position);
            holder.name.setText(item.getName());
            holder.phone.setText(item.getPhone());
            holder.address.setText(item.getAddressStr());
            // The mark shows only when the row id is non-null and equals the selected id; a null
            // selected id marks no row.
            holder.selected.setVisibility(item.getId() != null && item.getId().equals(selectedId) ? View.VISIBLE : View.INVISIBLE);
            // A new listener is created on each bind and captures that row's item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemEdit(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }
    }

    /** A picked address goes back to the order; the edit mark opens the address. */
    static class AddressItemListener {
        private final AddressListActivity activity;

        AddressItemListener(AddressListActivity activity) {
            this.activity = activity;
        }

        void onItemClick(AddressRespProxyDTO address) {
            Intent intent = new Intent(activity, OrderConfirmActivity.class);
            // The row's id travels back under NEW_ADDRESS_ID. The named component is only carried
            // inside the result intent.
            intent.putExtra("NEW_ADDRESS_ID", address.getId());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }

        void onItemEdit(AddressRespProxyDTO address) {
            Intent intent = new Intent(activity, AddressEditActivity.class);
            intent.putExtra("id", address.getId());
            // Request code 100 is the one onActivityResult checks.
            activity.startActivityForResult(intent, 100);
        }
    }

    /** A tap on the error panel: the list loads again. */
    static class LoadRetryListener implements TransactionLoadingView.RetryListener {
        private final AddressListActivity activity;

        LoadRetryListener(AddressListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRetry() {
            activity.refreshAddresses();
        }
    }

    static class AddressListCallback extends VapCallback<List<AddressRespProxyDTO>> {
        private final AddressListActivity activity;

        AddressListCallback(AddressListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(List<AddressRespProxyDTO> list) {
            activity.onAddressesLoaded(list != null ? list : new ArrayList<AddressRespProxyDTO>());
        }

        @Override
        public void onFailure(Status error) {
            activity.onAddressLoadError(error.getMessage());
        }
    }

    /** Space of the given dp under each row. */
    static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        SpacingItemDecoration(Context context, int spacingDp) {
            // dp are converted to px, and the int cast rounds down.
            spacing = (int) (spacingDp * context.getResources().getDisplayMetrics().density);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only a bottom offset is set, so every row, the last one included, gets the spacing.
            outRect.bottom = spacing;
        }
    }
}
