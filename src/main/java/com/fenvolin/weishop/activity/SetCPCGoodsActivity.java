/*
 * Hosts the CPC goods settings screen: it wires the back button and places a new
 * SetCPCGoodsFragment into the fl_content_set_cpc_goods container.
 */
package com.fenvolin.weishop.activity;

import android.os.Bundle;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.fenvolin.weishop.fragment.SetCPCGoodsFragment;

public class SetCPCGoodsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_cpc_goods);
		findViewById(R.id.actionbar_back).setOnClickListener(backClickListener);
		SetCPCGoodsFragment setCPCGoodsFragment = new SetCPCGoodsFragment();
		// replace swaps out whatever fragment the container already holds.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_content_set_cpc_goods, setCPCGoodsFragment).commit();
	}

}
