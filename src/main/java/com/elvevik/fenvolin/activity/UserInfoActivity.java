/*
 * Lets a logged-in user change their avatar, name and gender, and opens the address and password
 * screens. Each change goes through a picker or editor started for a result: 1000 for the image,
 * 1001 for the name, 1002 for the gender. onActivityResult turns that result into a server request
 * carrying a handler message coded 100 for avatar, 101 for name and 102 for gender.
 * onRequestSuccess and onRequestFailed switch on those same codes, dismiss the loading dialog
 * shown at request start, and report the outcome. The shown values are reread from AccountManager
 * on every resume and after each successful update.
 */
package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.util.AppUtil;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.drawee.generic.RoundingParams;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.common.ChooseGenderActivity;
import com.elvevik.fenvolin.activity.common.EditActivity;
import com.elvevik.fenvolin.activity.common.SelectImageActivity;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.dialog.ConfirmDialog;
import com.elvevik.fenvolin.dialog.LoadingDialog;
import com.elvevik.fenvolin.util.AppConfigUtils;
import com.elvevik.fenvolin.model.AppConfig;
import com.elvevik.fenvolin.request.PostFaceRequest;
import com.elvevik.fenvolin.request.UpdateUserInfoRequest;
import com.elvevik.fenvolin.util.ImageUtil;
import com.elvevik.fenvolin.view.MMImgeView;
import com.elvevik.fenvolin.view.SettingEntryItemView;
import com.fenvolin.net.error.ErrorInfo;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.util.DensityUtils;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

	private static final Logger logger = LoggerFactory.getLogger(UserInfoActivity.class.getSimpleName());
	private SettingEntryItemView avatarItem;
	private MMImgeView avatarView;
	private SettingEntryItemView nameItem;
	private SettingEntryItemView genderItem;
    private SettingEntryItemView addressItem;
	private SettingEntryItemView passwordItem;
	private LoadingDialog loadingDialog;
	/**
	 * Both dialogs are created once in onCreate and reused; messageDialog carries the failure
	 * texts.
	 */
	private ConfirmDialog messageDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info_layout);
		loadingDialog = new LoadingDialog(this);
		messageDialog = new ConfirmDialog(this);
		avatarItem = (SettingEntryItemView) findViewById(R.id.setting_avatar_item);
		avatarItem.setOnClickListener(this);
		// The avatar view is built in code: a 60dp square drawn as a circle, with 10dp margins,
		// centred in the avatar item's content layout.
		avatarView = new MMImgeView(this);
		RoundingParams roundingParams = new RoundingParams();
		roundingParams.setRoundAsCircle(true);
		avatarView.getHierarchy().setRoundingParams(roundingParams);
		int width = DensityUtils.dipToPx(this, 60.0F);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
		int margin = DensityUtils.dipToPx(this, 10.0F);
		params.setMargins(margin, margin, margin, margin);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		avatarItem.getContentLayout().addView(avatarView, params);
		
		nameItem = (SettingEntryItemView) findViewById(R.id.setting_name_item);
		nameItem.setOnClickListener(this);
		genderItem = (SettingEntryItemView) findViewById(R.id.setting_gender_item);
		genderItem.setOnClickListener(this);
		addressItem = (SettingEntryItemView) findViewById(R.id.setting_address_item);
		addressItem.setOnClickListener(this);
        AppConfig config = AppConfigUtils.getConfig(this);
        // The address entry is made visible only when the configured address link is valid.
        // Otherwise it keeps the visibility set by its layout.
        if (AppConfigUtils.isValid(config.shouhuodizhi)) {
            addressItem.setVisibility(View.VISIBLE);
            String address = getString(R.string.pick_up_address);
            addressItem.setSubtitle(address);
        }
		passwordItem = (SettingEntryItemView) findViewById(R.id.setting_password_item);
		passwordItem.setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, including after the editors and pickers close.
		// If the user is no longer logged in, the screen closes instead of reading the account.
		if(!AccountManager.getInstance().isLoggedIn(this)) {
			finish();
		} else {
			refreshUserInfo();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.setting_avatar_item) {
			openImagePicker();
		} else if(id == R.id.setting_name_item) {
			openEditor(nameItem.getSubtitle(), getString(R.string.setting_user_name_title), false);
		} else if(id == R.id.setting_gender_item) {
			openGenderPicker();
		} else if(id == R.id.setting_address_item) {
            finishActivity();
        }
		else if (id == R.id.setting_password_item) {
			openResetPassword();
		} else if (id == R.id.iv_back){
			finish();
		}
	}

	/**
	 * Starts the text editor with the current value, a title, and whether an empty result is
	 * allowed ("empty"); the name entry passes false. The new text comes back as "result" under
	 * request 1001.
	 */
	private void openEditor(String defalutValue, String title, boolean allowNull) {
		Intent i = new Intent(this, EditActivity.class);
		i.putExtra("value", defalutValue);
		i.putExtra("title", title);
		i.putExtra("empty", allowNull);
		this.startActivityForResult(i, 1001);
	}

    // 打开收货地址页面
    public void finishActivity() {
        AppConfig config = AppConfigUtils.getConfig(this);
        if (AppConfigUtils.isValid(config.shouhuodizhi)) {
            AppConfigUtils.open(this, config.shouhuodizhi, null, null);
        }
    }

	public void openResetPassword() {
		Intent i = new Intent(this, ResetPasswordActivity.class);
		startActivity(i);
	}
	
	private void openImagePicker() {
		// Asks the picker for an image zoomed to 200×200. onActivityResult only goes on when
		// exactly one path comes back.
		Intent intent =new Intent(this, SelectImageActivity.class);
		intent.putExtra("is_showmenu", true);
		intent.putExtra("iszoom", true);
		intent.putExtra("zoom_width", 200);
		intent.putExtra("zoom_height", 200);
		intent.putExtra("mode", 0);
		startActivityForResult(intent,1000);
	}
	
	private void openGenderPicker() {
		Intent i = new Intent(this, ChooseGenderActivity.class);
		// Only gender 1 preselects male; 0 and any other value start the picker on female.
		i.putExtra("male", AccountManager.getInstance().getAccount(this).gender == 1 ? true : false);
		startActivityForResult(i, 1002);
	}
	
	private void updateGenderText(int gender) {
		String desc = "";
		// 1 maps to the male text, 0 to the female text, and anything else, such as 2 or -1, to
		// the confidential text.
		if (gender == 1) {
			desc = getString(R.string.male);
		} else if (gender == 0) {
			desc = getString(R.string.female);
		} else {
			desc = getString(R.string.confidential);
		}
		genderItem.setSubtitle(desc);
	}
	
	private void requestGenderUpdate(int gender) {
		Message msg = getRequestHandler().obtainMessage(102);
		// The gender travels boxed in msg.obj with the message, while the server receives it as
		// the string "1" or "0".
		msg.obj = gender;
		Map<String, String> params = new HashMap<String, String>();
		params.put("gender", String.valueOf(gender));
		UpdateUserInfoRequest request = new UpdateUserInfoRequest(this, params, msg);
		loadingDialog.showWithMessage(getString(R.string.loading_message));
		request.execute();
	}
	
	private void uploadAvatar(byte[] imageBytes) {

		Message msg = getRequestHandler().obtainMessage(100);
		Map<String, String> params = new HashMap<String, String>();
		params.put("flag", "0");
		PostFaceRequest request = new PostFaceRequest(this, params, msg, 0);
		// The image bytes are sent as an encoded string in the extra "img_data" parameter,
		// alongside flag "0".
		String imageStr = ImageUtil.encodeBytes(imageBytes);
		request.addExtraParam("img_data", imageStr);
		loadingDialog.showWithMessage(getString(R.string.loading_message));
		request.execute();
	}
	
	private void refreshUserInfo() {
		Account user = AccountManager.getInstance().getAccount(this);
		// The avatar is loaded only when a head URL exists, so an empty URL leaves the current
		// image in place.
		if (!TextUtils.isEmpty(user.headUrl)) {
			ImageLoader.loadImage(avatarView, user.headUrl);
		}
		nameItem.setSubtitle(user.name);
		updateGenderText(user.gender);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
		case 1000:
			if (data != null && resultCode == Activity.RESULT_OK) {
				String[] arrImage = data.getStringArrayExtra("images");
				if (arrImage != null && arrImage.length == 1) {
					try {
						// Shows the chosen local file right away, before the upload finishes.
						ImageLoader.loadImage(avatarView, arrImage[0]);
						// If decoding fails, decodeFile returns null and compress throws. That,
						// like any other exception here, ends in the failure toast and no request
						// is sent.
						Bitmap bitmap = BitmapFactory.decodeFile(arrImage[0]);
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						// PNG is lossless, so the quality argument of 100 has no effect; the whole
						// re-encoded image is uploaded.
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
						uploadAvatar(baos.toByteArray());
					} catch(Exception e) {
						AppUtil.makeToast(this, getString(R.string.update_avatar_failed), Toast.LENGTH_SHORT).show();
					}
				}
			}
		    break;
		case 1001:
			if (data != null && resultCode == Activity.RESULT_OK) {
		        String name = data.getStringExtra("result");
		        requestNameUpdate(name);
			}
			break;
		case 1002:
			if (data != null && resultCode == Activity.RESULT_OK) {
				// A missing extra defaults to male, so this path only ever sends 1 or 0, never the
				// confidential value.
				int gender = data.getBooleanExtra("male", true) ? 1 : 0;
				requestGenderUpdate(gender);
			}
			break;

		}
	}
	
	private void requestNameUpdate(String name) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", name);
		Message msg = getRequestHandler().obtainMessage(101);
		msg.obj = name;
		UpdateUserInfoRequest request = new UpdateUserInfoRequest(this, params, msg);
		loadingDialog.showWithMessage(getString(R.string.loading_message));
		request.execute();
	}
	
	@Override
	public void onRequestFailed(int requestCode, ErrorInfo errorInfo) {
		// The dismiss comes first for every code, so the loading dialog is closed after any
		// failure. Codes other than 100, 101 and 102 show nothing further.
		loadingDialog.dismiss();
		String message = null;
		switch(requestCode) {
		case 100:
			message = getString(R.string.update_avatar_failed);
			messageDialog.setMessage(message).show();
			break;
		case 101:
			message = getString(R.string.update_name_failed);
			messageDialog.setMessage(message).show();
			break;
		case 102:
			message = getString(R.string.update_gender_failed);
			messageDialog.setMessage(message).show();
			break;
		}
	}

	@Override
	public void onRequestSuccess(int requestCode, Object result) {
		loadingDialog.dismiss();
		switch(requestCode) {
		case 100:
			// Avatar success does not inspect the result; it always shows the toast and rereads
			// the account.
			AppUtil.makeToast(this, getString(R.string.updae_avatar_success), Toast.LENGTH_SHORT).show();
			refreshUserInfo();
			break;
		case 101:
			// For name and gender the result is a Boolean. False is reported with the same failure
			// dialog as a failed request.
			boolean success = (Boolean)result;
			if (!success) {
				messageDialog.setMessage(getString(R.string.update_name_failed)).show();
			} else {
				AppUtil.makeToast(this, getString(R.string.update_name_success), Toast.LENGTH_SHORT).show();
				refreshUserInfo();
			}
			break;
		case 102:
			success = (Boolean)result;
			if (!success) {
				messageDialog.setMessage(getString(R.string.update_gender_failed)).show();
			} else {
				AppUtil.makeToast(this, getString(R.string.update_gender_success), Toast.LENGTH_SHORT).show();
				refreshUserInfo();
			}
			break;
		}
	}

}
