/*
 * Shows the diaries of one shop. It reads the "shopId" route parameter and passes it in a bundle
 * to a ShopDiariesFragment, which is added only on a fresh start. The back button closes the
 * screen.
 */
package com.elvevik.fenvolin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.fragment.ShopDiariesFragment;
import com.elvevik.fenvolin.route.ActivityArguments;

import java.util.Map;

public class ShopDiariesActivity extends BaseActivity implements View.OnClickListener {
    private String shopId; // 商店编号

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_diaries);
        findViewById(R.id.btn_back).setOnClickListener(this);

        // 参数读取
        readParams();

        // The fragment and bundle are built on every create but committed only without saved
        // state; after a restore the existing fragment is kept and this one is dropped.
        Bundle bundle = new Bundle(1);
        bundle.putString("shopId", shopId);
        Fragment shopDiariesFragment = new ShopDiariesFragment();
        shopDiariesFragment.setArguments(bundle);
        if (savedInstanceState == null) {
            // Added without a tag, so it can be found only by its container id.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_content_frame, shopDiariesFragment)
                    .commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button has this listener, so other ids do nothing.
        switch (v.getId()) {
        case R.id.btn_back:
            finish();
            break;
        }
    }

    private void readParams() {
        ActivityArguments arg = getRouteArguments();
        if (null != arg) {
            Map<String, String> map = arg.getParams();
            if (null != map && map.containsKey("shopId")) {
                // Stays null without route arguments or the key, and is passed on as null.
                shopId = map.get("shopId");
            }
        }
    }
}
