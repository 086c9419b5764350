/*
 * Shows product comments by passing the launching intent's "id", "reqID" and optional "data" list
 * to a ProductCommentFragment as its arguments, then placing that fragment in the layout; the back
 * button closes the screen.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.fragment.ProductCommentFragment;

import java.util.ArrayList;

/**
 * 商品评论界面
 *
 */
public class ProductCommentsActivity extends BaseActivity implements View.OnClickListener{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_list);
		findViewById(R.id.btn_back).setOnClickListener(this);
		
		// Without a launching intent there are no values to pass on, so the screen finishes.
		if(this.getIntent() != null){
			
			Intent mIntent = getIntent();
			String rid = mIntent.getStringExtra("id");
			String reqId = mIntent.getStringExtra("reqID");
			ArrayList map = (ArrayList) mIntent.getSerializableExtra("data");
			Bundle bundle = new Bundle();
			bundle.putString("id", rid);
			bundle.putString("reqID", reqId);
			// A missing list leaves "data" out of the arguments entirely.
			if(map != null)
				bundle.putSerializable("data", map);
			Fragment commentFragment = new ProductCommentFragment();
			commentFragment.setArguments(bundle);
			// After recreation the fragment manager restores the earlier fragment, so adding again
			// would duplicate it; the new one is dropped.
			if(savedInstanceState == null)
				getSupportFragmentManager().beginTransaction()
				.add(2131558562, commentFragment)
				.commit();
			
		}else{
			this.finish();
		}
	}

	
	@Override
	public void onClick(View v) {
		
		int id = v.getId();
		switch (id) {
		// Only the back button registers this listener.
		case R.id.btn_back://返回按钮
			finish();
			break;

		default:
			break;
		}
		
	}

}
