/*
 * Shows an update prompt built from the UpdateResponse in the intent extra "data", and closes at
 * once if that extra is absent. It uses the layout from the "layout" extra or the library default
 * and fills in a title with the version, an optional image and the description. The confirm button
 * reads as install or update, depending on whether the APK for apkUrl is already downloaded.
 * onUpdate passes the response and the Messenger from the "handler" extra to
 * UpdateUtil.startUpdate and closes the screen; onClose only closes it.
 */
package com.jalnelix.wdupdate.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qualator.wdimage.imagelib.view.WdImageView;

public class UpdateActivity extends Activity {
    private UpdateResponse updateResponse;

    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        updateResponse = (UpdateResponse) getIntent().getSerializableExtra("data");
        if (updateResponse == null){
            finish();
            return ;
        }

        int layoutId = getIntent().getIntExtra("layout", 0);
        // 0 is the getIntExtra default, so a missing or zero extra selects the bundled layout.
        if ( layoutId == 0){
            layoutId = R.layout.lib_update_activity;
        }
        setContentView(layoutId);

        TextView updateTitleTV = (TextView) findViewById(R.id.lib_update_id_title);
        updateTitleTV.setText((TextUtils.isEmpty(updateResponse.getTitle()) ? getResources().getString(R.string.lib_update_find_new_version) : updateResponse.getTitle()) +" V"+ updateResponse.getVersionName());
        
        WdImageView updateImg = (WdImageView) findViewById(R.id.lib_update_img);
        if (!TextUtils.isEmpty(updateResponse.getImgUrl())) {
        	updateImg.load(updateResponse.getImgUrl());
        	updateImg.setVisibility(View.VISIBLE);
		} else {
			updateImg.setVisibility(View.GONE);
		}
        
        final TextView updateInfoTV = (TextView) findViewById(R.id.lib_update_content);
        final ScrollView updateInfoSV = (ScrollView) findViewById(R.id.lib_update_scroll);
        updateInfoTV.setText(getDescription());
        // Posted so it runs after layout, when getLineCount reflects the wrapped text. Under three
        // lines, the ScrollView height is halved, so 400 becomes 200; the cast needs the
        // ScrollView's parent to be a LinearLayout.
        updateInfoTV.post(new Runnable() {
			
			@Override
			public void run() {
				if (updateInfoTV.getLineCount()<3) {
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) updateInfoSV.getLayoutParams();
					layoutParams.height = layoutParams.height/2;
					updateInfoSV.setLayoutParams(layoutParams);
				}
			}
		});
        
        TextView okBut = (TextView) findViewById(R.id.lib_update_id_ok);
        TextView title2 = (TextView) findViewById(R.id.lib_update_id_title2);
        if (UpdateUtil.isApkDownloaded(this, updateResponse.apkUrl)) {
            okBut.setText(getString(R.string.LibInstallNow));
            title2.setVisibility(View.VISIBLE);
        } else{
            okBut.setText(getString(R.string.LibUpdateNow));
            title2.setVisibility(View.GONE);
        }

        // Update type 2 hides the close button, leaving the update action as the only way out.
        if (updateResponse.updateType == 2){
            ImageView closeBtn = (ImageView) findViewById(R.id.lib_update_id_close);
            closeBtn.setVisibility(View.GONE);
        }
    }

    public void onUpdate(View view){
        Messenger handler = (Messenger) getIntent().getParcelableExtra("handler");
        UpdateUtil.startUpdate(UpdateActivity.this, updateResponse, handler);
        finish();
    }

    private String getDescription(){
        StringBuffer sbf=new StringBuffer();
        sbf.append(updateResponse.description);
        return sbf.toString();
    }

    public void onClose(View view){
        finish();
    }
    
    /**
     * Consumes every key, including back, so the screen can only be left through its buttons.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	return true;
    }
    
}
