/*
 * Shows how many invitations a user has and lets them share an invite page or open the QR code
 * studio. The count and the share title, description, image and page URL all come from the
 * launching intent. The share dialog calls back into onShareItemSelected, which sends those fields
 * through the chosen channel and logs an analytics event.
 */
package com.fenvolin.weishop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.elvevik.fenvolin.activity.QualatorStudioActivity;
import com.elvevik.fenvolin.dialog.ShareDialog;
import com.elvevik.fenvolin.dialog.ShareDialogListener;
import com.elvevik.fenvolin.dialog.ShareItem;
import com.elvevik.fenvolin.stats.Analytics;
import com.elvevik.fenvolin.stats.StatsEvent;
import com.elvevik.fenvolin.account.AccountInfo;
import com.elvevik.fenvolin.account.LoginHelper;
import com.elvevik.fenvolin.share.ShareChannel;
import com.elvevik.fenvolin.share.ShareChannelFactory;
import com.elvevik.fenvolin.share.ShareContent;
import com.fenvolin.lib.util.DensityUtils;

public class InvitationActivity extends BaseActivity implements View.OnClickListener, ShareDialogListener{
	private String shareTitle;
	private String shareDes;
	private String shareImgUrl;
	private String shareH5Url;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invitation_activity);
		
		findViewById(R.id.titlebar_back).setOnClickListener(backListener); 
		Intent intent = getIntent();
		// A missing count falls back to -1 and is shown as such.
		int num = intent.getIntExtra("num", -1);
		
		shareTitle = intent.getStringExtra("share_title");
		shareDes = intent.getStringExtra("share_des");
		shareImgUrl = intent.getStringExtra("share_img_url");
		shareH5Url = intent.getStringExtra("share_h5_url");
		
		findViewById(R.id.share_invite_view).setOnClickListener(this);
		findViewById(R.id.share_qrcode_view).setOnClickListener(this);
		
		TextView view = (TextView) findViewById(R.id.invitation_num);
		// The count is inserted into a string resource, then its digits are restyled.
		String text = String.format( getResources().getString(R.string.invitation_num), num); 
        SpannableStringBuilder style=new SpannableStringBuilder(text); 
        // Finds the first occurrence of the count's digits. For num 12, two characters get the
        // #fc5c30 color and a 20dp size converted to pixels.
        int index = text.indexOf(num+"");
        // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted right after the number take on its style
        // too.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#fc5c30")),index,index + (num+"").length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  
        int size = DensityUtils.dipToPx(this, 20.0F);
        style.setSpan(new AbsoluteSizeSpan(size),index,index + (num+"").length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        view.setText(style); 
	}


	@Override
	public void onShareItemSelected(int item) {
		// Four dialog items map to channel numbers 3, 4, 1 and 2; any other id is ignored.
		switch (item) {
		case 2:
			shareToPlatform(3);
			break;
			
		case 3:
			shareToPlatform(4);
			break;
			
		case 4:
			shareToPlatform(1);
			break;
			
		case 5:
			shareToPlatform(2);
			break; 
			
		}
		
	}

	private void shareToPlatform(int channel) {
		ShareChannel c = new ShareChannelFactory().create(channel);
    	// Nothing is shared or logged when the factory has no channel for the number.
    	if(c != null) { 
			ShareContent sc = new ShareContent();  
			sc.title = shareTitle;
			sc.content = shareDes; 
			sc.imageUrl =   shareImgUrl;
			sc.url = shareH5Url;
			c.share(this, sc); 
			
			AccountInfo ai = LoginHelper.getAccountInfo(this);
			// Without account info the event is logged with an empty author.
			String author = ai != null ? ai.nickname : "";
			Analytics.onEvent(this, new StatsEvent("SHARE",  shareDes, author, ""));
    	}		
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.share_qrcode_view){ 
			startActivity(new Intent(this, QualatorStudioActivity.class));
		}
		else if(id == R.id.share_invite_view){  
			showInviteDialog();
		}
	}
	
	private void showInviteDialog() {

		// Lists the same four items handled by onShareItemSelected, with this activity as the
		// listener.
		new ShareDialog(this,  "赶快邀请你的朋友帮你开启吧", new ShareItem[] {
				ShareDialog.createItem(4), ShareDialog.createItem(5),
				ShareDialog.createItem(3), ShareDialog.createItem(2) }, this).show();


	}
}
