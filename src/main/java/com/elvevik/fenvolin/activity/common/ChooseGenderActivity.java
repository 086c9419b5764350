/*
 * Lets the user pick male or female and returns the choice to the caller. The incoming "male"
 * extra marks the current choice. Tapping either side returns that choice as the "male" boolean
 * with RESULT_OK, while the back button closes without setting a result.
 */
package com.elvevik.fenvolin.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.BaseActivity;

public class ChooseGenderActivity extends BaseActivity implements OnClickListener {
	private View maleButton;
	private View maleSelected;
	private View femaleButton;
	private View femaleSelected;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_choose_gender);
		
		maleButton = this.findViewById(R.id.layoutMaleButton);
		maleButton.setOnClickListener(this);
		
		maleSelected = this.findViewById(R.id.ivMaleSelected);
		femaleButton = this.findViewById(R.id.layoutFemaleButton);
		femaleButton.setOnClickListener(this);
		
		femaleSelected = this.findViewById(R.id.ivFemaleSelected);
		
		Intent it = this.getIntent();
		// A missing extra defaults to male, so exactly one of the two check marks becomes visible.
		boolean male = it.getBooleanExtra("male", true);
		if (male) {
			maleSelected.setVisibility(View.VISIBLE);
		} else {
			femaleSelected.setVisibility(View.VISIBLE);
		}
		
		this.findViewById(R.id.btnBack).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btnBack:
			this.finish();
			break;
		case R.id.layoutMaleButton:
			this.returnGender(true);
			break;
		case R.id.layoutFemaleButton:
			this.returnGender(false);
			break;
		}
	}
	
	/**
	 * Uses the same "male" key as the incoming extra, so the result can be passed straight back in
	 * to mark the choice next time.
	 */
	private void returnGender(boolean male) {
		Intent data = new Intent();
		data.putExtra("male", male);
		this.setResult(RESULT_OK, data);
		this.finish();
	}
}
