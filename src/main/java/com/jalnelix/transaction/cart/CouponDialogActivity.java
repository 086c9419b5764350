/*
 * Shows one shop's coupons in a two-column grid and lets the user take each one. onCreate reads
 * the shop id and name from the launching intent, builds the grid, then asks the coupon service
 * for that shop's list. The callback either copies the result into the list the adapter holds or
 * shows a no-coupons toast. Each cell's button sends a fetch request for its coupon; on success it
 * marks the coupon taken and disables the button. The close icon finishes the activity.
 */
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
import com.qualator.network.vap.core.VapCore;

import java.util.ArrayList;
import java.util.List;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.jalnelix.transaction.vap.coupon.model.FetchShopCouponRespDTO;
import com.jalnelix.vap.android.Status;
import com.qualator.network.vap.core.VapCallback;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows shop coupons
 */
public class CouponDialogActivity extends AppCompatActivity {
    private String shopId = "";
    private String shopName = "";
    /**
     * The same list object is given to CouponAdapter. It is cleared and refilled, never replaced,
     * so the adapter always sees the current coupons.
     */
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
        // The extras are read before initGrid because CouponAdapter copies shopId when it is
        // constructed, and requestCoupons sends the same value.
        shopId = getIntent().getStringExtra("COUPON_SHOP_ID");
        shopName = getIntent().getStringExtra("COUPON_SHOP_NAME");
        shopNameView.setText(shopName);
        initGrid();
        requestCoupons();
        closeButton.setOnClickListener(new CloseDialogListener(this));
    }

    private void initGrid() {
        couponGrid = (RecyclerView) findViewById(R.id.coupon_grid);
        couponGrid.setHasFixedSize(true);
        couponGrid.setLayoutManager(new GridLayoutManager(this, 2));
        // 36 px between cells. The 2 must match the span count of the GridLayoutManager above, or
        // the column arithmetic in getItemOffsets splits the gap wrongly.
        couponGrid.addItemDecoration(new SpacingItemDecoration(this, 36, 2));
        couponAdapter = new CouponAdapter(this, couponList, shopId);
        couponGrid.setAdapter(couponAdapter);
    }

    private void requestCoupons() {
        GetCouponListByShopReqDTO requestDTO = new GetCouponListByShopReqDTO();
        requestDTO.setShopId(shopId);
        CouponCallback callback = new CouponCallback(this);
        VapCore.getInstance().create(CouponApi.class).getCouponListByShop(requestDTO, callback);
    }

    /**
     * A non-empty list replaces whatever was shown. A null or empty list leaves the grid as it was
     * and only shows the toast.
     */
    private void onCouponsLoaded(GetCouponListByShopRespDTO resp) {
        List<ShopCouponModel> list = resp.getCouponList();
        if (list != null && list.size() > 0) {
            couponList.clear();
            couponList.addAll(list);
            couponAdapter.notifyDataSetChanged();
        } else {
            showEmptyMessage();
        }
    }

    final void showEmptyMessage() {
        AppUtil.showToast(getResources().getString(R.string.lib_transaction_shop_coupon_no));
    }
    /**
     * A failed request and a null response both end in the same no-coupons toast as an empty list.
     */
    static class CouponCallback extends VapCallback<GetCouponListByShopRespDTO> {
        private final CouponDialogActivity activity;

        CouponCallback(CouponDialogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(GetCouponListByShopRespDTO resp) {
            if (resp == null) {
                activity.showEmptyMessage();
            } else {
                activity.onCouponsLoaded(resp);
            }
        }

        @Override
        public void onFailure(Status error) {
            activity.showEmptyMessage();
        }
    }

    static class CloseDialogListener implements View.OnClickListener {
        private final CouponDialogActivity activity;

        CloseDialogListener(CouponDialogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /** Even gaps between the cells of a grid of spanCount columns. */
    static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;
        private final int spanCount;

        SpacingItemDecoration(Context context, int spacingPx, int spanCount) {
            this.spacing = spacingPx;
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Splits spacing between neighbouring cells so each column keeps the same content
            // width. For spacing 36 and 2 columns: column 0 gets left 0 and right 36 - 18 = 18;
            // column 1 gets left 18 and right 36 - 36 = 0. The inner gap is therefore 18 + 18 =
            // 36, with no outer margin. Every cell also gets 36 below it.
            int column = parent.getChildAdapterPosition(view) % spanCount;
            outRect.left = spacing * column / spanCount;
            outRect.right = spacing - spacing * (column + 1) / spanCount;
            outRect.bottom = spacing;
        }
    }

    /** The shop's coupons; a coupon's button takes it. */
    static class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.Holder> {
        private final Context context;
        private final List<ShopCouponModel> coupons;
        private final String shopId;

        /**
         * coupons is the activity's couponList itself, and shopId is fixed here for every fetch
         * request.
         */
        CouponAdapter(Context context, List<ShopCouponModel> coupons, String shopId) {
            this.context = context;
            this.coupons = coupons;
            this.shopId = shopId;
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView condition;
            final Button fetch;

            Holder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.coupon_title);
                condition = (TextView) itemView.findViewById(R.id.coupon_condition);
                fetch = (Button) itemView.findViewById(R.id.coupon_fetch);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.lib_transaction_item_coupon, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            final ShopCouponModel coupon = coupons.get(position);
            holder.title.setText(coupon.getTitle());
            holder.condition.setText(coupon.getCondition());
            // Only status 0 leaves the button usable. Any other status disables it.
            holder.fetch.setEnabled(coupon.getStatus() == 0);
            holder.fetch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fetch request is a plain map with the keys shop_id and coupon_id; the
                    // coupon captured at bind time supplies the id.
                    Map<String, Object> request = new HashMap<>();
                    request.put("shop_id", shopId);
                    request.put("coupon_id", coupon.getCouponId());
                    VapCore.getInstance().create(CouponApi.class).fetchShopCoupon(request, new VapCallback<FetchShopCouponRespDTO>() {
                        @Override
                        public void onSuccess(FetchShopCouponRespDTO resp) {
                            // The model is marked taken as well as the button, so a later rebind
                            // of this cell keeps the button disabled through the status check
                            // above.
                            coupon.setStatus(1);
                            holder.fetch.setEnabled(false);
                            AppUtil.showToast(context.getString(R.string.lib_transaction_coupon_fetched));
                        }

                        @Override
                        public void onFailure(Status error) {
                            // On failure the service's message is shown and the button stays
                            // enabled, so the user can tap again.
                            AppUtil.showToast(error.getMessage());
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }
    }
}
