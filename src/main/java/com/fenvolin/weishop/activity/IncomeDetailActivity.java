/*
 * Displays the IncomeInfo handed over by IncomeActivity under the "incomes" extra. onCreate reads
 * it, and initViews fills the total, yesterday, month, available and frozen amounts, then decides
 * which breakdown layouts to show. Every view is filled from that object, so it must be present
 * before initViews runs.
 */
package com.fenvolin.weishop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.elvevik.fenvolin.util.AppUtil;
import com.fenvolin.weishop.model.IncomeInfo;

public class IncomeDetailActivity extends BaseActivity {  
    
    private IncomeInfo income;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.income_detail);
		Intent intent = this.getIntent();
		Bundle extras = intent.getExtras();
		income = (IncomeInfo) extras.getSerializable("incomes");
		initViews();
	}
	
	
    /**
     * 初始化控件
     * 
     */
    public void initViews(){
    	findViewById(R.id.btn_back).setOnClickListener(backListener);
        TextView total = (TextView) findViewById(R.id.txt_total);
        total.setText(income.getTotalIncome());

        TextView yetoday = (TextView)findViewById(R.id.txt_yetoday);
        // Yesterday, month and the single-total values are prefixed with the yuan string resource,
        // while total, available and frozen are set as they come.
        yetoday.setText(AppUtil.getDefaultString(R.string.yuan) + income.getYesterdayIncome()); 
        
        TextView mouth = (TextView) findViewById(R.id.txt_mouth);
        mouth.setText(AppUtil.getDefaultString(R.string.yuan) + income.getMonthIncome());
 

        TextView valid = (TextView) findViewById(R.id.txt_valid_money);
        valid.setText(income.getAvailableAmount());

        TextView frozen = (TextView) findViewById(R.id.txt_frozen_money);
        frozen.setText(income.getFrozenAmount());
 

		TextView singleValid = (TextView) findViewById(R.id.txt_single_valid);
		singleValid.setText(AppUtil.getDefaultString(R.string.yuan) + income.getTotalIncome());

 
		// The available block is shown when the flag is 1 or the amount is a non-empty string
		// other than the literal "0", "0.0" or "0.00". The check is textual, so with flag 0 the
		// value "0.000" is shown and "0.00" is hidden.
		String available = income.getAvailableAmount();
		boolean availableVisible = false;
		if(income.getAvailableFlag() == 1 || ! (TextUtils.isEmpty(available) || available.equals("0") || available.equals("0.0") || available.equals("0.00"))) {
			this.findViewById(R.id.valid_layout).setVisibility(View.VISIBLE); 
			availableVisible = true;
		}
		else {
			this.findViewById(R.id.valid_layout).setVisibility(View.GONE);
		}
		
		String frozenVal =  income.getFrozenAmount();
		
		boolean frozenVisible = false;
		// Applies the same rule to the frozen block, using the frozen flag and amount.
		if(income.getFrozenFlag() == 1 || !(TextUtils.isEmpty(frozenVal) || frozenVal.equals("0") || frozenVal.equals("0.0") || frozenVal.equals("0.00"))) {
			this.findViewById(R.id.frozen_layout).setVisibility(View.VISIBLE);
			frozenVisible = true;
		}
		else {
			this.findViewById(R.id.frozen_layout).setVisibility(View.GONE);
		}
		
		// The single-total layout is the fallback and appears only when both blocks above are
		// hidden, for example when both amounts are "0" and both flags are 0.
		if(availableVisible || frozenVisible) {
			this.findViewById(R.id.single_layout).setVisibility(View.GONE);
		}
		else {
			this.findViewById(R.id.single_layout).setVisibility(View.VISIBLE);
		}
		

		// Any status other than 1 replaces the help text with the tixian_tips string; status 1
		// keeps the layout's own text.
		if(income.getStatus() != 1) {
			TextView frozenHelpView = (TextView) findViewById(R.id.txt_help_txt);
			frozenHelpView.setText(getResources().getString(R.string.tixian_tips));
		}
    }

}
