package com.jalnelix.transaction.cart;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.jalnelix.transaction.R;
import com.jalnelix.transaction.util.AppUtil;
import com.jalnelix.transaction.vap.coupon.CouponApi;
import com.jalnelix.transaction.vap.coupon.model.GetCouponListByShopReqDTO;
import com.jalnelix.transaction.vap.coupon.model.GetCouponListByShopRespDTO;
import com.jalnelix.transaction.vap.coupon.model.ShopCouponModel;
import com.qualator.network.vap.core.VapClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows shop coupons
 */
public class CouponDialogActivity extends AppCompatActivity {
    private String shopId = "";
    private String shopName = "";
    List<ShopCouponModel> couponList = new ArrayList<>();
    private CouponAdapter couponAdapter;
    private RecyclerView couponGrid;
    private TextView shopNameView;
    private ImageView closeButton;

    // Only references Predicate; the branch never runs
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_transaction_activity_coupon_dialog);
        shopNameView = (TextView) findViewById(R.id.shop_name);
        closeButton = (ImageView) findViewById(R.id.close_dialog);
        // getStringExtra returns null for a missing extra, so both fields can become null despite
        // their empty defaults.
        shopId = getIntent().getStringExtra("COUPON_SHOP_ID");
        shopName = getIntent().getStringExtra("COUPON_SHOP_NAME");
        shopNameView.setText(shopName);
        initGrid();
        // Runs after initGrid because the reply updates couponAdapter, which must already exist.
        requestCoupons();
        closeButton.setOnClickListener(new CloseDialogListener(this));
    }

    private void initGrid() {
        couponGrid = (RecyclerView) findViewById(R.id.coupon_grid);
        couponGrid.a(true);
        couponGrid.setLayoutManager(new GridLayoutManager(this, 2));
        couponGrid.a(new SpacingItemDecoration(this, 36, 2));
        // The adapter is given couponList itself, so new data must be put into this same list, not
        // a replacement.
        couponAdapter = new CouponAdapter(this, couponList, shopId);
        couponGrid.a(couponAdapter);
    }

    private void requestCoupons() {
        GetCouponListByShopReqDTO requestDTO = new GetCouponListByShopReqDTO();
        requestDTO.setShopId(shopId);
        CouponCallback callback = new CouponCallback(this);
        VapClient.getInstance().getService(CouponApi.class).getCouponListByShop(requestDTO, callback);
    }

    /**
     * A null or empty reply keeps whatever coupons were already listed and only shows the
     * no-coupon toast.
     */
    private void onCouponsLoaded(GetCouponListByShopRespDTO resp) {
        List<ShopCouponModel> list = resp.getCouponList();
        // Cleared and refilled in place so the adapter keeps seeing the same list object.
        if (list != null && list.size() > 0) {
            couponList.clear();
            couponList.addAll(list);
            couponAdapter.c();
        } else {
            showEmptyMessage();
        }
    }

    final void showEmptyMessage() {
        AppUtil.showToast(getResources().getString(R.string.lib_transaction_shop_coupon_no));
    }
}
