/*
 * Screen with a single tab holding a KDSuitFragment, built through the PagerTabActivity hooks:
 * getLayoutId supplies the layout, shouldShowTabs turns the tab strip on and createTabs returns
 * the tab list. The optional "title" extra names both the header and the tab, and the
 * "category_dominname" extra is passed on to the fragment. The search button opens SearchActivity.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.fragment.KDSuitFragment;
import com.elvevik.fenvolin.fragment.TabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搭配Activity
 *
 */
public class KDSuitActivity extends PagerTabActivity implements OnClickListener {

    private TextView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.kdsuit_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = (TextView) findViewById(R.id.title);
        findViewById(R.id.back).setOnClickListener(backListener);
        findViewById(R.id.search).setOnClickListener(this);
        // With no title extra the header keeps the text the layout defines, while the tab falls
        // back to a default label in createTabs.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }
    
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search) {
            Intent searchIntent = new Intent(KDSuitActivity.this, SearchActivity.class);
            startActivity(searchIntent);
        }
    }

    @Override
    public boolean shouldShowTabs() {
        return true;
    }

    /**
     * Returns a list of exactly one tab. The category extra is copied even when it is absent,
     * which gives the fragment a null value under that key.
     */
    @Override
    protected List createTabs() {
        List list = new ArrayList();

        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "潮流搭配";
        }

        Bundle args = new Bundle();
        args.putString("category_dominname",
                getIntent().getStringExtra("category_dominname"));

        TabInfo tabInfo = new TabInfo();
        tabInfo.fragmentClass = KDSuitFragment.class;
        tabInfo.title = title;
        tabInfo.args = args;
        list.add(tabInfo);

        return list;
    }
}
