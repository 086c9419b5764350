/*
 * Hosts CPCGoodsFragment in frag_container and owns the recommend button, whose click opens
 * SetCPCGoodsActivity. Only setRecommendVisible changes the button's visibility after onCreate, so
 * the page relies on outside code to reveal it.
 */
package com.fenvolin.weishop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.fenvolin.weishop.fragment.CPCGoodsFragment;

/**
 * The goods in CPC promotion (CPCGoodsFragment); its "recommend" button opens the goods choice
 * (SetCPCGoodsActivity) and shows once the list has loaded.
 */
public class CPCGoodsActivity extends BaseActivity implements View.OnClickListener {

    private View recommendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpc_goods);
        findViewById(R.id.actionbar_back).setOnClickListener(backClickListener);
        recommendButton = findViewById(R.id.btn_recommend);
        recommendButton.setOnClickListener(this);
        // Hidden at start so it cannot be pressed before the list exists.
        recommendButton.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, new CPCGoodsFragment()).commit();
    }

    /**
     * recommendButton is assigned in onCreate, so this must not be called before then.
     */
    public void setRecommendVisible(boolean visible) {
        recommendButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, SetCPCGoodsActivity.class));
    }
}
