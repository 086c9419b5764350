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

public class DiscountDialogActivity extends AppCompatActivity {
    private RecyclerView couponList;
    private TextView discountName;
    private TextView discountSave;
    DiscountOptionAdapter adapter;

    ShopDiscount shopDiscount;
    String shopId = "";
    ItemDiscount itemDiscount = new ItemDiscount();

    static {
        // Boolean.FALSE unboxes to false, so this body never runs; the block only keeps a
        // reference to Predicate in the class.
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
        // Callers must pass a ShopDiscount under SHOP_DISCOUNT; without it the following getLogo
        // call throws.
        shopDiscount = (ShopDiscount) getIntent().getSerializableExtra("SHOP_DISCOUNT");

        discountName.setText(shopDiscount.getLogo());
        // A missing SHOP_ID yields null here, replacing the empty default.
        shopId = getIntent().getStringExtra("SHOP_ID");

        // Must follow the shopDiscount read, since the adapter takes its option list.
        initCouponList();
        discountSave.setOnClickListener(new SaveClickListener(this));
    }

    private void initCouponList() {
        couponList = (RecyclerView) findViewById(R.id.coupon_list);
        couponList.a(true);
        couponList.a(new LinearLayoutManager(DiscountDialogActivity.this));
        couponList.a(new GridSpacingDecoration(DiscountDialogActivity.this, 4));
        adapter = new DiscountOptionAdapter(DiscountDialogActivity.this, shopDiscount.getOptionList());
        couponList.a(adapter);
    }

}
