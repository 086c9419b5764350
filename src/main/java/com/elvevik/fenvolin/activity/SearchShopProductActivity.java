/*
 * Shows products from one shop that match a keyword. The shop id comes from the "id" entry of the
 * "params" bundle, the keyword from the "keyword" extra, the same extras SearchKeywordsActivity
 * puts on the intent it starts. Both values are passed to a SearchShopProductFragment as
 * arguments.
 */
package com.elvevik.fenvolin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.fragment.SearchShopProductFragment;

public class SearchShopProductActivity extends BaseActivity implements View.OnClickListener {

    private String shopId;
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getIntent()) {
            Bundle params = getIntent().getBundleExtra("params");
            if (null != params) {
                // Without a params bundle, shopId stays null and is passed on as null.
                shopId = params.getString("id");
            }
            keyword = getIntent().getStringExtra("keyword");
            setContentView(2130903083);
            findViewById(R.id.back).setOnClickListener(this);
            TextView keywordText = (TextView) findViewById(R.id.search);
            // The header shows the keyword; tapping it hands the same shop id and keyword to
            // ShopNavigator.openShopSearch.
            keywordText.setText(keyword);
            keywordText.setOnClickListener(this);
            Bundle args = new Bundle();
            args.putString("id", shopId);
            args.putString("keyword", keyword);
            Fragment fragment = new SearchShopProductFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                ShopNavigator.openShopSearch(this, shopId, keyword);
                break;
            default:
                break;
        }
    }
}
