/*
 * Hosts a ShopCouponsFragment. It copies the "id", "reqID", "from" and "fromid" string extras from
 * the launching intent into the fragment's arguments, then adds the fragment to the container. The
 * back button finishes the activity.
 */
package com.elvevik.fenvolin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.fragment.ShopCouponsFragment;

/**
 * 优惠券列表模块
 */
public class ShopCouponsActivity extends BaseActivity implements View.OnClickListener {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_coupons);
        findViewById(R.id.back_btn).setOnClickListener(this);
        if (getIntent() != null) {
            Bundle bundle = new Bundle();
            // An extra the intent lacks is stored as a null string, so the fragment gets all four
            // keys either way.
            bundle.putString("id", getIntent().getStringExtra("id"));
            bundle.putString("reqID", getIntent().getStringExtra("reqID"));
            bundle.putString("from", getIntent().getStringExtra("from"));
            bundle.putString("fromid", getIntent().getStringExtra("fromid"));

            Fragment f = new ShopCouponsFragment();
            f.setArguments(bundle);
            // On recreation the fragment manager restores the fragment that was already added, so
            // adding only when there is no saved state prevents a second copy; in that case the
            // fragment built above goes unused.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.container, f).commit();
            }
        } else {
            finish();
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_btn:
            finish();
            break;
        default:
            break;
        }
    }

}
