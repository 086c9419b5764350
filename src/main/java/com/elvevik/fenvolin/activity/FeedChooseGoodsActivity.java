/*
 * Lets the user pick goods from two tabs, this shop's items and favourited items, each shown by
 * its own fragment. The fragments can call openSearchGoods or openSearchTag, which start a search
 * screen for a result. A RESULT_OK from either screen is passed on unchanged as this activity's
 * result, and the activity finishes.
 */
package com.elvevik.fenvolin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.fragment.FeedChooseFavitorBabysFragment;
import com.elvevik.fenvolin.fragment.FeedChooseGoodsFragment;
import com.elvevik.fenvolin.fragment.TabInfo;

import java.util.ArrayList;
import java.util.List;

public class FeedChooseGoodsActivity extends PagerTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.back_btn).setOnClickListener(backListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_choose_baby;
    }

    @Override
    protected List<TabInfo> createTabs() {
        List<TabInfo> tabList = new ArrayList<TabInfo>(2);
        tabList.add(new TabInfo(FeedChooseGoodsFragment.class, null, "本店宝贝"));
        tabList.add(new TabInfo(FeedChooseFavitorBabysFragment.class, null, "收藏宝贝"));
        return tabList;
    }

    /**
     * Uses request code 2; an OK result from it is returned as this screen's result.
     */
    public void openSearchGoods() {
        Intent intent = new Intent(FeedChooseGoodsActivity.this, SearchGoodsActivity.class);
        startActivityForResult(intent, 2);
    }

    /**
     * Uses request code 1 and passes the product id and log type on to the tag search.
     */
    public void openSearchTag(String productId, String logType) {
        Intent intent = new Intent(FeedChooseGoodsActivity.this, SearchTagActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("log_type", logType);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Cancelled or other results leave the picker open.
        if (resultCode == Activity.RESULT_OK) {
            // 1: 选择标签返回, 2: 搜索商品返回
            if (requestCode == 1) {
                setResult(Activity.RESULT_OK, data);
                finish();
            } else if (requestCode == 2) {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }

}
