/*
 * Lists shops similar to the app whose id arrives in the "id" extra. loadShops shows the loading
 * state and runs a SimilarShopRequest tagged with message 100. The DataLoadListener callbacks then
 * switch the shared LoadingInfoView between list, empty and error states, and a retry from that
 * view runs the same request again. Favorite add and remove broadcasts reach SimilarShopReceiver
 * from creation until destroy. Raw responses for key 100 are kept in the session under "favorite"
 * and cleared on destroy.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.adapter.SimilarShopAdapter;
import com.elvevik.fenvolin.model.ShopInfo;
import com.elvevik.fenvolin.data.SimilarShopRequest;
import com.elvevik.fenvolin.listener.DataLoadListener;
import com.elvevik.fenvolin.util.SessionUtil;
import com.elvevik.fenvolin.view.LoadingInfoView;
import com.elvevik.fenvolin.view.LoadingListener;
import com.fenvolin.net.error.ErrorInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class SimilarShopListActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, DataLoadListener, LoadingListener {
    private LoadingInfoView loadingView;
    private ListView listView;
    /**
     * Stays null until the first successful load, which is why onResume checks it; item clicks can
     * only come from a list it has populated.
     */
    SimilarShopAdapter adapter = null;
    private SimilarShopReceiver receiver = new SimilarShopReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_similar_shop_list);

        loadingView = (LoadingInfoView) findViewById(R.id.loading_view);
        listView = (ListView) findViewById(R.id.lv_shop);

        String name = getIntent().getStringExtra("name");
        TextView titleView = (TextView) findViewById(R.id.app_name);
        if (!TextUtils.isEmpty(name)) {
            titleView.setText(name);
        }

        listView.setOnItemClickListener(this);
        loadingView.setLoadingListener(this);
        findViewById(R.id.back_btn).setOnClickListener(backListener);
        findViewById(R.id.iv_tab_search).setOnClickListener(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.action.add_fav_shop");
        filter.addAction("com.android.action.del_fav_shop");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registered here and unregistered in onDestroy, so favorite changes are heard for the
        // whole life of the screen.
        getBroadcastManager().registerReceiver(receiver, filter);

        loadShops();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, before any request has finished, when there is
        // no adapter yet.
        if (null != adapter) {
            adapter.refresh();
        }
    }

    private void loadShops() {
        showLoading();

        String id = getIntent().getStringExtra("id");
        // Message code 100 is the key that onRawResponse checks before it stores the raw body.
        Message msg = getRequestHandler().obtainMessage(100);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("combine_app_id", id);

        new SimilarShopRequest(this, params, msg).execute();
    }

    @Override
    public void onRequestSuccess(int key, Object data) {
        // Data is treated as ArrayList<ShopInfo>. Each success, including a retry, builds a new
        // adapter.
        adapter = new SimilarShopAdapter(this, (ArrayList<ShopInfo>) data, 0, this);
        adapter.setFavoriteEnabled(true);
        listView.setAdapter(adapter);
        // A successful but empty result shows the empty state instead of an empty list.
        if (adapter.getCount() == 0) {
            showEmpty();
        } else {
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestFailed(int key, ErrorInfo error) {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        // The error view is shown with an empty string array; pressing retry calls onRetry, which
        // reloads.
        loadingView.showError(true, new String[]{});
    }

    private void showEmpty() {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingView.showEmpty();
    }

    /**
     * Only the response for request key 100 is stored; onDestroy removes the same "favorite"
     * session entry.
     */
    protected void onRawResponse(int key, String data) {

        if (key == 100) {
            SessionUtil.put("favorite", data);
        }
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingView.showLoading();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击后打开shop详情
        Intent intent = new Intent(this, ShopDetailActivity.class);
        // The position indexes the current adapter, so the clicked row gives the shop id and a
        // fixed "recomSimilarShop.do" refer.
        ShopInfo item = (ShopInfo) adapter.getItem(position);
        intent.putExtra("id", item.id);
        intent.putExtra("refer", "recomSimilarShop.do");
        startActivity(intent);
    }

    @Override
    public void onRetry() {
        loadShops();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        getBroadcastManager().unregisterReceiver(receiver);
        // Clears the cached favorite response when the screen goes away, matching the store in
        // onRawResponse.
        SessionUtil.clear("favorite");
    }

    private void openSearch() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("filter", "shop");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_tab_search) {
            openSearch();
        }
    }
}
