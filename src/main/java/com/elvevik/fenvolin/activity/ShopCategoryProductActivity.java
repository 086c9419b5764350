/*
 * Reads a shop id, category id and title from the route arguments, passes the two ids plus a
 * request id to a new ShopCategoryProductFragment, and shows the title, falling back to a fixed
 * label when it is empty.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.elvevik.fenvolin.route.ActivityArguments;
import com.elvevik.fenvolin.fragment.ShopCategoryProductFragment;
import com.qualator.hack.Hack;

import java.util.Map;

public class ShopCategoryProductActivity extends SingleFragmentActivity{
    /**
     * All three stay null until readParams finds their keys; a key that is present but mapped to
     * null also sets null.
     */
    private String shopId;
    private String categoryId;
    private String title;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // title is set only by readParams, which handleIntent calls. If it is still empty here,
        // the default category title is shown.
        if (TextUtils.isEmpty(title)) {
            setTitleText("店铺分类");
        } else {
            setTitleText(title);
        }
    }

    private void readParams() {
        ActivityArguments params = getRouteArguments();
        // With no arguments or no map, the fields keep their earlier values.
        if(params != null) {
            Map<String, String> paramsMap = params.getParams();
            if (paramsMap != null) {
                if (paramsMap.containsKey("shopId")) {
                    shopId = paramsMap.get("shopId");
                }
                if (paramsMap.containsKey("categoryId")) {
                    categoryId = paramsMap.get("categoryId");
                }
                if (paramsMap.containsKey("title")) {
                    title = paramsMap.get("title");
                }
            }
        }
    }


    @Override
    protected Fragment handleIntent(Intent intent) {
        readParams();
        ShopCategoryProductFragment categoryFragment = new ShopCategoryProductFragment();
        Bundle bundle = new Bundle();
        // Null ids are stored as null; the fragment gets them under id and category rather than
        // the route names shopId and categoryId.
        bundle.putString("id",shopId);
        bundle.putString("category",categoryId);
        bundle.putString("reqID",getReqId());
        categoryFragment.setArguments(bundle);
        return categoryFragment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only delegates; readParams is not called here, so the fields keep their old values.
        super.onNewIntent(intent);
    }
}
