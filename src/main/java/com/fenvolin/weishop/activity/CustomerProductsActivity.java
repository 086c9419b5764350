/*
 * Shows one customer's detail screen. It reads "user_id" and "show_name" from the launching intent
 * and titles the page with the name, or with a fixed anonymous label when the name is null or
 * empty. It then places a CustomerDetailFragment in the container and passes the user id as its
 * argument.
 */
package com.fenvolin.weishop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.fenvolin.weishop.fragment.CustomerDetailFragment;

public class CustomerProductsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String userId = getIntent().getStringExtra("user_id");
		String showName = getIntent().getStringExtra("show_name");

		setContentView(R.layout.activity_customer_products);
		findViewById(R.id.btn_back).setOnClickListener(backListener);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		if (TextUtils.isEmpty(showName)) {
			tvTitle.setText("示例匿名用户");
		} else {
			tvTitle.setText("示例用户 " + showName);
		}

		CustomerDetailFragment detailFragment = new CustomerDetailFragment();
		Bundle args = new Bundle();
		// The id is put into the bundle as is, even when the extra was missing and it is null.
		args.putString("user_id", userId);
		detailFragment.setArguments(args);
		getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, detailFragment).commit();
	}

}
