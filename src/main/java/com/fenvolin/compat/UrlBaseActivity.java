/*
 * Activity base that, on creation and on each new intent, reads the intent's data URI and splits
 * it into parameters and a fragment path. Parameters come from both the query and the fragment. A
 * non-empty spm parameter is then copied as an extra into the intent returned by getIntent.
 */
package com.fenvolin.compat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.fenvolin.url.UrlParser;

public class UrlBaseActivity extends BaseActivity {

	protected ArrayMap<String, String> params;
	protected String fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}


	/**
	 * With no URI or an empty one, params and fragment keep their previous values. After a new
	 * intent, that means the values from the earlier intent remain.
	 */
	protected void handleIntent(Intent intent){
		String url = getUrlFromIntent(intent);
		if(!TextUtils.isEmpty(url)) {
			params = UrlParser.getQueryParams(url);
			fragment = UrlParser.getFragmentPath(url);
            applySpm();
		}
	}
    private void applySpm(){
        // Nothing is written when spm is absent or empty, so any spm extra already on the intent
        // stays.
        if(params != null && params.containsKey("spm")) {
            try {
                String spm = params.get("spm");
                if(!TextUtils.isEmpty(spm)) {
                    Intent intent = getIntent();
                    if(intent != null) {
                        intent.putExtra("spm", spm);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

	protected String getUrlFromIntent(Intent intent){
		if(intent != null){
			Uri uri = intent.getData();
		    if(uri != null){
		        return uri.toString();
		    }
		}
	    return null;
	}
}
