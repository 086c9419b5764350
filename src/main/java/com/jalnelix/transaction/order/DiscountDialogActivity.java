/*
 * Shows a shop's discount options as a checkable list and returns the chosen option to the
 * activity that started it. onCreate reads the ShopDiscount and the shop id from the launching
 * Intent, shows the discount's logo text and builds the list. The adapter changes the checked
 * flags on the Option objects in the ShopDiscount's own option list. SaveClickListener then scans
 * that same list, copies the checked option into itemDiscount and returns it with the shop id as
 * an OK result before finishing.
 */
package com.jalnelix.transaction.order;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.jalnelix.transaction.R;
import com.jalnelix.transaction.vap.buy.model.ItemDiscount;
import com.jalnelix.transaction.vap.buy.model.ShopDiscount;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import com.jalnelix.transaction.vap.buy.model.Option;
import java.util.List;

public class DiscountDialogActivity extends AppCompatActivity {
    private RecyclerView couponList;
    private TextView discountName;
    private TextView discountSave;
    DiscountOptionAdapter adapter;

    ShopDiscount shopDiscount;
    /**
     * Replaced in onCreate by the SHOP_ID extra, which is null when the Intent carries no such
     * extra.
     */
    String shopId = "";
    /**
     * Filled only on save; if no option is checked then, this still-empty instance is what gets
     * returned.
     */
    ItemDiscount itemDiscount = new ItemDiscount();

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_transaction_activity_discount_dialog);
        discountName = (TextView) findViewById(R.id.discount_name);
        discountSave = (TextView) findViewById(R.id.discount_save);
        // The extra must hold a ShopDiscount, because its logo is read on the next line and its
        // option list feeds the adapter.
        shopDiscount = (ShopDiscount) getIntent().getSerializableExtra("SHOP_DISCOUNT");

        discountName.setText(shopDiscount.getLogo());
        shopId = getIntent().getStringExtra("SHOP_ID");

        initCouponList();
        discountSave.setOnClickListener(new SaveClickListener(this));
    }

    private void initCouponList() {
        couponList = (RecyclerView) findViewById(R.id.coupon_list);
        // Tells the RecyclerView that changes to its items do not change its own size.
        couponList.setHasFixedSize(true);
        couponList.setLayoutManager(new LinearLayoutManager(DiscountDialogActivity.this));
        // Puts 4 dp below each row; the decoration converts dp to pixels.
        couponList.addItemDecoration(new GridSpacingDecoration(DiscountDialogActivity.this, 4));
        // The adapter holds the same list object as shopDiscount, so checks made by taps are what
        // the save listener later reads.
        adapter = new DiscountOptionAdapter(DiscountDialogActivity.this, shopDiscount.getOptionList());
        couponList.setAdapter(adapter);
    }

    /** The discount's choices; a tap makes that choice the only checked one. */
    static class DiscountOptionAdapter extends RecyclerView.Adapter<DiscountOptionAdapter.Holder> {
        private final DiscountDialogActivity activity;
        private final List<Option> options;

        DiscountOptionAdapter(Context context, List<Option> options) {
            // The cast only succeeds when the context passed in is this activity.
            this.activity = (DiscountDialogActivity) context;
            this.options = options;
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final CheckBox check;

            Holder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.option_title);
                check = (CheckBox) itemView.findViewById(R.id.option_check);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.lib_transaction_item_discount_option, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final Option option = options.get(position);
            holder.title.setText(option.getTitle());
            // A null flag, or any value other than 1, shows the box unchecked.
            holder.check.setChecked(option.getIsChecked() != null && option.getIsChecked() == 1);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single choice: the tapped option, matched by identity, gets 1 and every
                    // other gets 0. For example, with A, B and C where B is checked, tapping C
                    // leaves A=0, B=0, C=1.
                    for (Option other : options) {
                        other.setIsChecked(other == option ? 1 : 0);
                    }
                    // Rebinds every row so the box of the previously checked option is cleared
                    // too.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null option list shows no rows instead of failing.
            return options == null ? 0 : options.size();
        }
    }

    /** Space under each choice. */
    static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        GridSpacingDecoration(Context context, int spacingDp) {
            // Converts dp to pixels and truncates, so at density 2.0 the 4 dp passed in becomes 8
            // px, and at 1.5 it becomes 6 px.
            spacing = (int) (spacingDp * context.getResources().getDisplayMetrics().density);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the bottom offset is set, so rows are spaced vertically.
            outRect.bottom = spacing;
        }
    }

    /** Save: the checked choice goes back to the order as the shop's discount. */
    static class SaveClickListener implements View.OnClickListener {
        private final DiscountDialogActivity activity;

        SaveClickListener(DiscountDialogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The loop does not stop at a match, so if several options are checked the last one's
            // fields are the ones returned.
            for (Option option : activity.shopDiscount.getOptionList()) {
                if (option.getIsChecked() != null && option.getIsChecked() == 1) {
                    activity.itemDiscount.setLogo(activity.shopDiscount.getLogo());
                    activity.itemDiscount.setId(option.getId());
                    // The integer flag is stored as text, so 1 becomes "1".
                    activity.itemDiscount.setIsChecked(option.getIsChecked() + "");
                    activity.itemDiscount.setTitle(option.getTitle());
                    activity.itemDiscount.setExtend(option.getExtend());
                }
            }
            Intent data = new Intent();
            // Returning the shop id lets the caller tell which shop this discount belongs to.
            data.putExtra("NEW_SHOP_ID", activity.shopId);
            data.putExtra("NEW_SHOP_DISCOUNT_ITEM", activity.itemDiscount);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
