/*
 * Shows a ProductClusterFragment for the guess id, name and refer path carried by the intent, with
 * the name as title. onCreate and onNewIntent both read the extras first and then call
 * finishActivity. finishActivity builds a fresh fragment from those fields, so a new intent
 * replaces the cluster on screen.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.fragment.ProductClusterFragment;

public class ProductClusterActivity extends BaseActivity implements View.OnClickListener {

    private ProductClusterFragment clusterFragment;
    private String guessId;
    private String guessName;
    private String referPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_group);
        this.findViewById(R.id.btn_back).setOnClickListener(this);
        // Without an intent the fields stay null, and finishActivity still runs with null argument
        // values.
        if (this.getIntent() != null) {
            this.handleIntent(getIntent());
        }
        this.finishActivity();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.handleIntent(intent);
        this.finishActivity();
    }
    
    private void finishActivity() {
        clusterFragment = new ProductClusterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("guessid", guessId);
        bundle.putString("guessname", guessName);
        bundle.putString("refer_path", referPath);
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        clusterFragment.setArguments(bundle);
        // replace swaps out any fragment already in R.id.container, so repeated intents keep a
        // single fragment under this tag.
        transaction.replace(R.id.container, clusterFragment, "ProductClusterActivity");
        transaction.commit();
    }
    
    private void handleIntent(Intent intent) {
        guessId = intent.getStringExtra("guessid");
        guessName = intent.getStringExtra("guessname");
        referPath = intent.getStringExtra("refer_path");
        // An empty or missing name leaves the title text from the layout unchanged.
        if (!TextUtils.isEmpty(guessName)) {
            this.setTitleText(guessName);
        }
    }
    
    private void setTitleText(String name) {
        TextView textView = (TextView) this.findViewById(R.id.activity_title);
        textView.setText(name);
    }
    
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
        case R.id.btn_back:
            finish();
            break;

        default:
            break;
        }
    }

}
