package com.fenvolin.weishop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

/**
 * This screen has no fee form of its own. Tapping the text hands off to openQualator from
 * OpenQualatorActivity.
 */
public class SetExpressFeeActivity extends OpenQualatorActivity implements View.OnClickListener {
	
	private TextView feeView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.express_fee_set_activity);
		findViewById(R.id.actionbar_back).setOnClickListener(backClickListener);
        feeView = (TextView)findViewById(R.id.express_fee_info);
        feeView.setOnClickListener(this);
        feeView.setText("去微店设置运费");
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.express_fee_info:
			openQualator();
			break;
		}
	}
	
	@Override
	protected String getPageName(){
		return "expressFee";
	}

}
