package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.elvevik.fenvolin.fragment.BabyDynamicClusterFragment;

/**
 * The page of a dynamic product cluster: its products, titled with the cluster's name until the
 * server gives the cluster's current title.
 */
public class BabyDynClusterActivity extends SingleFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateTitle(getIntent().getStringExtra("guessname"));
    }

    @Override
    protected Fragment handleIntent(Intent intent) {
        Bundle args = new Bundle();
        for (String key : new String[]{"guessid", "guessname", "refer_path", "column_id"}) {
            if (intent.hasExtra(key)) {
                args.putString(key, intent.getStringExtra(key));
            }
        }
        Fragment fragment = new BabyDynamicClusterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** Shows the cluster's title; an empty one keeps the current title. */
    public void updateTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }
    }
}
