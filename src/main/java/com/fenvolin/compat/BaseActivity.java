/*
 * Base activity that keeps its own destroyed flag for older platforms and closes itself when the
 * action bar home button is pressed.
 */
package com.fenvolin.compat;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import com.fenvolin.compat.permission.WDPermissionActivity;

public class BaseActivity extends WDPermissionActivity {
	protected final String className = getClass().getName();

	private boolean destroyed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}

	@Override
    public boolean isDestroyed() {
		// On API 18 and up the framework answer is used. Below that, the flag set at the start of
		// onDestroy is used.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
	        return super.isDestroyed();
		}else{
			return destroyed;
		}
    }

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		int id = item.getItemId();
		if(id == android.R.id.home){
			finish();
			ret = true;
		}else{
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}
}
