/*
 * Lets the user edit the current shop's logo, name, note, Weixin field and voice introduction,
 * then submit the changes to the server. onCreate loads the stored ShopInfo2 into the views
 * through loadShopInfo, and hasChanges later compares the views against that same object to decide
 * whether leaving needs a confirmation. A save reads the form and may first upload a recorded
 * voice file; the upload callback then continues into the shop submit request. Each save gets a
 * new requestSeq value, and every callback drops results whose id no longer matches, so only the
 * newest save can close the screen or show an error. A picked logo goes through the image chooser
 * (request 1), then the crop screen (request 2), before it is previewed and kept for the next
 * save.
 */
package com.fenvolin.weishop.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountInfo;
import com.elvevik.fenvolin.account.LoginHelper;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.elvevik.fenvolin.dialog.AudioPickDialog;
import com.elvevik.fenvolin.dialog.LoadingDialog;
import com.elvevik.fenvolin.dialog.PhotoPickDialog;
import com.elvevik.fenvolin.model.ActivityEntry;
import com.elvevik.fenvolin.model.ConfigEntry;
import com.elvevik.fenvolin.model.ShopInfo2;
import com.elvevik.fenvolin.stats.Analytics;
import com.elvevik.fenvolin.stats.StatsEvent;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.Base64Util;
import com.elvevik.fenvolin.util.CacheUtil;
import com.elvevik.fenvolin.util.ExifRotationUtil;
import com.elvevik.fenvolin.util.PermissionHelper;
import com.elvevik.fenvolin.util.PrefUtil;
import com.elvevik.fenvolin.util.ToastUtil;
import com.elvevik.fenvolin.net.NetworkUtil;
import com.elvevik.fenvolin.view.AudioPlayerView;
import com.elvevik.fenvolin.view.FenvolinImageView;
import com.fenvolin.image.config.DisplayOptions;
import com.fenvolin.net.error.ErrorInfo;
import com.fenvolin.lib.util.ScreenUtils;
import com.fenvolin.lib.im.ui.ChooseImageActivity;
import com.fenvolin.weishop.request.ShopSubmitTask;
import com.fenvolin.weishop.request.UploadCallback;
import com.fenvolin.weishop.request.VoiceUploadTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ImageLoadingListener so logo loads report back here, and UploadCallback so voice
 * uploads and submit requests report back here.
 */
public class EditWeiShopActivity extends BaseActivity implements View.OnClickListener, ImageLoadingListener, UploadCallback {
	/**
	 * Baseline for change detection and the source of the initial form values; it is never null
	 * after onCreate.
	 */
	private ShopInfo2 shopInfo;

	/**
	 * The most recently requested logo URI; onLoadingComplete only shows a bitmap whose URI equals
	 * this value.
	 */
	private String imageUrl;

	private FenvolinImageView shopImageView;
	private EditText nameEdit;
	private TextView noteView;
	private TextView weixinView;

	/**
	 * Set only after a crop succeeds; a non-null value both marks the logo as changed and supplies
	 * the bytes sent on save.
	 */
	private File pickedImageFile;
	private File cropOutputFile;

	View placeholderView;
	/**
	 * A "file" scheme marks a local recording that must be uploaded before submit; any other
	 * scheme is an already stored remote URL.
	 */
	private Uri voiceUri;
	/**
	 * Held in milliseconds; loadShopInfo converts the stored seconds by multiplying by 1000.
	 */
	private int voiceDuration;
	private AudioPlayerView voicePlayer;
	private View voiceDeleteView;

	View dimView;
	Dialog loadingDialog;

	// Lets the recording callback hand a recorded voice file to the activity.
	static void applyRecordedVoice(EditWeiShopActivity activity, File voiceFile, int duration) {
		activity.setVoiceFile(voiceFile, duration);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If no shop info is stored for this ecode, an empty ShopInfo2 is used, so later getters
		// can return null; emptyIfNull covers that case in hasChanges.
		String ecode = LoginHelper.getEcode(this);
		shopInfo = LoginHelper.getShopInfo(this, ecode);
		if (shopInfo == null)
			shopInfo = new ShopInfo2();

		setContentView(R.layout.edit_weishop_activity);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.tv_btn_save).setOnClickListener(this);
		findViewById(R.id.layout_shop_image).setOnClickListener(this);
		findViewById(R.id.tv_choose_background).setOnClickListener(this);
		findViewById(R.id.img_btn_more).setOnClickListener(this);
		placeholderView = findViewById(R.id.img_view_audio_anim);
		placeholderView.setOnClickListener(this);
		voicePlayer = (AudioPlayerView) findViewById(R.id.audio_player_view);
		voiceDeleteView = findViewById(R.id.img_btn_audio_delete);
		voiceDeleteView.setOnClickListener(this);
		shopImageView = (FenvolinImageView) findViewById(R.id.shop_image);
		nameEdit = (EditText) findViewById(R.id.shop_name);
		noteView = (TextView) findViewById(R.id.shop_note);
		weixinView = (TextView) findViewById(R.id.weixin);
		dimView = findViewById(R.id.dim_view);
		dimView.setVisibility(View.GONE);

		// Must run after every view lookup above, because it writes into these views and calls
		// setVoice or resetVoice, which change their visibility.
		loadShopInfo();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The hint is shown at most once: the flag is written before the listener is added, so a
		// later attach returns early even if the hint never appeared.
		if (shopInfo != null && !TextUtils.isEmpty(shopInfo.getVoiceUrl())) {
			if (PrefUtil.getBoolean(this, "prompt_edit_weishop_is_showed", false))
				return;
			PrefUtil.putBoolean(this, "prompt_edit_weishop_is_showed", true);
			placeholderView.getViewTreeObserver().addOnGlobalLayoutListener(new PromptLayoutListener(this));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (voicePlayer != null) {
			// Autoplay is turned on only while the activity is started and turned off again in
			// onStop.
			voicePlayer.setAutoPlay(true);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (voicePlayer != null) {
			voicePlayer.setAutoPlay(false);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.layout_shop_image) {
			chooseImage();
		} else if (id == R.id.tv_btn_save) {
			saveShop();
		} else if (id == R.id.btn_back) {
			confirmExit();
		} else if (id == R.id.tv_choose_background) {
			checkRecordPermission();
		} else if (id == R.id.img_btn_more) {
			openExpressFeeSetting(v);
		} else if (id == R.id.img_view_audio_anim) {
			showRecordVoiceDialog();
		} else if (id == R.id.img_btn_audio_delete) {
			showDeleteVoiceDialog();
		}
	}

	private void showDeleteVoiceDialog() {
		new AudioPickDialog(this, new DeleteVoiceListener(this)).show();
	}

	/**
	 * Releases the player before resetVoice clears voiceUri, so the player drops the old source
	 * before it is hidden.
	 */
	final void deleteVoice() {
		if (voicePlayer != null)
			voicePlayer.release();
		resetVoice();
		ToastUtil.show(R.string.voice_intro_deleted);
	}

	final void showRecordVoiceDialog() {
		new PhotoPickDialog(this, new RecordVoiceListener(this)).show();
		ToastUtil.show(R.string.prompt_voice_record_max_duration);
	}

	private void setVoiceFile(File voiceFile, int duration) {
		setVoice(Uri.fromFile(voiceFile), duration);
	}

	/**
	 * Switches the voice area to its "has voice" state; the -1 passed to setSource is kept as it
	 * stands.
	 */
	private void setVoice(Uri uri, int duration) {
		voiceUri = uri;
		voiceDuration = duration;
		placeholderView.setVisibility(View.GONE);
		voicePlayer.setVisibility(View.VISIBLE);
		voicePlayer.setSource(voiceUri, voiceDuration, -1);
		voiceDeleteView.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns the voice area to the placeholder state; hasChanges then reports a change only if
	 * the stored shop had a voice URL.
	 */
	private void resetVoice() {
		voiceUri = null;
		voiceDuration = 0;
		voicePlayer.setVisibility(View.GONE);
		placeholderView.setVisibility(View.VISIBLE);
		voiceDeleteView.setVisibility(View.GONE);
	}

	private void openExpressFeeSetting(View v) {
		startActivity(new Intent(this, SetExpressFeeActivity.class));
		Analytics.onEvent(this, new StatsEvent("CLICK", "SHIPPING_COST_SET", "", ""));
	}

	private void checkRecordPermission() {
		boolean prompt = PermissionHelper.needAudioPermissionPrompt(this);
		if (prompt) {
			ToastUtil.show(R.string.prompt_check_permission_audio);
		}
	}

	@Override
	public void onBackPressed() {
		confirmExit();
	}

	private void confirmExit() {
		// With no changes the screen closes at once; otherwise the user must confirm on the prompt
		// before DiscardChangesListener is called.
		if (hasChanges()) {
			new AlertDialog.Builder(this)
					.setMessage("要放弃所做的更改吗?")
					.setPositiveButton(R.string.dialog_ok, new DiscardChangesListener(this))
					.setNegativeButton(R.string.dialog_no, null).create().show();
		} else {
			finish();
		}
	}

	/**
	 * All text fields are trimmed and compared with the stored values, with null treated as "".
	 * Voice counts as changed if a local file is set, if the URI differs from the stored URL, or
	 * if it was cleared while a stored URL exists. For example, a stored voice with the same URL
	 * and no recording gives false.
	 */
	private boolean hasChanges() {
		// image
		return pickedImageFile != null // 有修改图片
				// name
				|| !TextUtils.equals(emptyIfNull(shopInfo.getShopName()), nameEdit.getText().toString().trim())
				// note
				|| !TextUtils.equals(emptyIfNull(shopInfo.getNote()), noteView.getText().toString().trim())
				// wx
				|| !TextUtils.equals(emptyIfNull(shopInfo.getWeixin()), weixinView.getText().toString().trim())
				// voice
				|| (voiceUri != null ? ("file".equalsIgnoreCase(voiceUri.getScheme())
				|| !TextUtils.equals(voiceUri.toString(), shopInfo.getVoiceUrl()))
				: !TextUtils.isEmpty(shopInfo.getVoiceUrl()));
	}

	private static String emptyIfNull(String s) {
		return s == null ? "" : s;
	}

	final void showPopupMenu() {
		View view = LayoutInflater.from(this).inflate(R.layout.popup_edit_weishop_activity, null);
		view.findViewById(R.id.img_view_audio_anim).setOnClickListener(new PopupClickListener(this));
		if (view.getLayoutParams() == null)
			view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

		PopupWindow window = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setOutsideTouchable(true);
		window.setTouchable(true);
		window.setAnimationStyle(0);
		window.setTouchInterceptor(new PopupTouchInterceptor(this, window));
		window.setOnDismissListener(new PopupDismissListener(this));
		// Measures the popup at the exact screen width with an unspecified height, so
		// getMeasuredHeight is valid before it is shown.
		view.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenRect(this).width(), View.MeasureSpec.EXACTLY), 0);
		View anchorView = findViewById(R.id.header_container);
		dimView.setVisibility(View.VISIBLE);
		// Moving the popup up by its own height puts its bottom edge on the header's bottom edge,
		// so it covers the header instead of hanging below it.
		window.showAsDropDown(anchorView, 0, -view.getMeasuredHeight());
	}

	private void loadShopInfo() {
		loadShopImage(shopInfo.getLogoUrl(), false);
		String shopName = shopInfo.getShopName();
		nameEdit.setText(shopName);
		// Puts the cursor at the end of the name; a null name gives position 0.
		nameEdit.setSelection(shopName != null ? shopName.length() : 0);
		noteView.setText(shopInfo.getNote());
		weixinView.setText(shopInfo.getWeixin());

		// voice intro
		String voiceUrl = shopInfo.getVoiceUrl();
		int voiceSeconds = shopInfo.getVoiceSeconds();
		Uri uri = null;
		if (!TextUtils.isEmpty(voiceUrl)) {
			// Uri.parse is wrapped in a try block; if it throws, uri stays null and the voice area
			// falls back to resetVoice.
			try {
				uri = Uri.parse(voiceUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (uri == null) {
			resetVoice();
		} else {
			// Stored seconds become milliseconds here; for example 15 s gives 15000, which
			// submitShop rounds back to 15.
			setVoice(uri, voiceSeconds * 1000);
		}
        View cashOnDeliveryView = findViewById(R.id.layout_cash_on_delivery);
        View securedTransView = findViewById(R.id.layout_secured_trans);
        View sevenDaysReturnView = findViewById(R.id.layout_seven_days_return);
        // Each of these three rows appears only if its cached config exists, is enabled and has a
        // non-empty URL. The config is stored as the row's tag, so the shared ShowPageListener can
        // read the row that was tapped.
        ConfigEntry cashOnDeliveryConfig = CacheUtil.getConfigEntry(this, "cash_on_delivery");
        ConfigEntry securedTransConfig = CacheUtil.getConfigEntry(this, "secured_trans");
        ConfigEntry sevenDaysReturnConfig = CacheUtil.getConfigEntry(this, "seven_days_return");
        ShowPageListener showPageListener = new ShowPageListener(this);
        if (cashOnDeliveryConfig != null && cashOnDeliveryConfig.isEnabled() && !TextUtils.isEmpty(cashOnDeliveryConfig.getUrl())) {
            cashOnDeliveryView.setTag(cashOnDeliveryConfig);
            cashOnDeliveryView.setOnClickListener(showPageListener);
            cashOnDeliveryView.setVisibility(View.VISIBLE);
        } else {
            cashOnDeliveryView.setVisibility(View.GONE);
        }
        if (securedTransConfig != null && securedTransConfig.isEnabled() && !TextUtils.isEmpty(securedTransConfig.getUrl())) {
            securedTransView.setTag(securedTransConfig);
            securedTransView.setOnClickListener(showPageListener);
            securedTransView.setVisibility(View.VISIBLE);
        } else {
            securedTransView.setVisibility(View.GONE);
        }
        if (sevenDaysReturnConfig != null && sevenDaysReturnConfig.isEnabled() && !TextUtils.isEmpty(sevenDaysReturnConfig.getUrl())) {
            sevenDaysReturnView.setTag(sevenDaysReturnConfig);
            sevenDaysReturnView.setOnClickListener(showPageListener);
            sevenDaysReturnView.setVisibility(View.VISIBLE);
        } else {
            sevenDaysReturnView.setVisibility(View.GONE);
        }
	}

	private void saveShop() {
		String shopName = nameEdit.getText().toString().trim();
		// An empty name after trimming stops the save before any request is made or any sequence
		// number is used.
		if (TextUtils.isEmpty(shopName)) {
			nameEdit.requestFocus();
			AppUtil.makeToast(this, "店铺名称不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		String shopLogoBase64 = null;
		if (pickedImageFile != null) {
			try {
				// Decodes only the bounds, without loading pixels, so the cropped image's width
				// and height can be sent with the raw file bytes.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(pickedImageFile.getPath(), options);
				byte[] data = PrefUtil.readBytes(pickedImageFile.getPath());
				if (data != null) {
					shopLogoBase64 = Base64Util.encode(data);
					if (!TextUtils.isEmpty(shopLogoBase64)) {
						// The logo is sent as a JSON array holding one image object whose content
						// field is the Base64 data. If the encoding is empty or anything throws,
						// imageJson stays null and the submit leaves out the img field.
						JSONObject object = new JSONObject();
						object.put("id", "0");
						object.put("name", "0");
						object.put("w", String.valueOf(options.outWidth));
						object.put("h", String.valueOf(options.outHeight));
						object.put("extension", "jpg");
						object.put("content", shopLogoBase64);
						object.put("is_new", "1");
						object.put("serial", "0");
						JSONArray array = new JSONArray();
						array.put(object);
						shopLogoBase64 = array.toString();
					} else {
						shopLogoBase64 = null;
					}
				}
			} catch (Exception e) {
				shopLogoBase64 = null;
				e.printStackTrace();
			}
		}
		ShopSubmitParams shopParams = new ShopSubmitParams(this);
		shopParams.imageJson = shopLogoBase64;
		shopParams.shopName = shopName;
		shopParams.note = noteView.getText().toString().trim();
		shopParams.weixin = weixinView.getText().toString().trim();
		// Pre-increment makes this save the newest request; responses carrying any older id are
		// ignored by the callbacks.
		shopParams.requestId = ++requestSeq;
		File voiceFile = null;
		if (voiceUri != null) {
			shopParams.voiceDuration = voiceDuration;
			// A local recording is uploaded first and its URL is filled in later by
			// onUploadSuccess; a remote URI is passed on unchanged.
			if ("file".equalsIgnoreCase(voiceUri.getScheme())) {
				voiceFile = new File(voiceUri.getPath());
			} else {
				shopParams.voiceUrl = voiceUri.toString();
			}
		}

		// Two paths: upload then submit through the callback, or submit directly. Either way the
		// loading dialog is set up once, in uploadShopImage or in submitShop.
		if (voiceFile != null) {
			uploadShopImage(voiceFile, shopParams);
		} else {
			submitShop(shopParams, true);
		}
		ToastUtil.show(R.string.weishop_edit_save_prompt);
	}

	private void uploadShopImage(File file, ShopSubmitParams shopParams) {
		showLoadingDialog();
		// The params object goes to the task as its callback data, so onUploadSuccess and
		// onUploadFailed can read its requestId and continue the same save.
		new VoiceUploadTask(this, file, this, shopParams).start();
	}

	/**
	 * showLoading is false when called from onUploadSuccess, because the dialog was already set up
	 * before the upload.
	 */
	private void submitShop(ShopSubmitParams shopParams, boolean showLoading) {
		if (showLoading)
			showLoadingDialog();
		Map<String, String> param = new HashMap<>();
		if (shopParams.imageJson != null) {// 不只是改了名字的情况
			param.put("img", shopParams.imageJson);
		}
		param.put("shopName", shopParams.shopName);
		param.put("note", shopParams.note);
		param.put("weixin", shopParams.weixin);

		JSONObject object = new JSONObject();
		try {
			// With no voice, voiceUrl is null, and org.json's put with a null value removes the
			// key, so the object then holds only seconds, which is 0.
			object.put("url", shopParams.voiceUrl);
			// Milliseconds are rounded to the nearest second: 2600 ms gives 2.6 + 0.5 = 3.1, so 3;
			// 2400 ms gives 2.9, so 2.
			object.put("seconds", (int) (shopParams.voiceDuration / 1000f + 0.5f));
		} catch (Exception e) {
			e.printStackTrace();
		}

		param.put("voice", object.toString());
		// The request id is used as the message's what value; it comes back as requestCode in
		// onRequestSuccess or onRequestFailed.
		new ShopSubmitTask(this, param, getRequestHandler().obtainMessage(shopParams.requestId)).start();
	}

	/**
	 * Starts at 0 and is only incremented in saveShop, so the first save uses id 1.
	 */
	int requestSeq = 0;

	private void showLoadingDialog() {
		LoadingDialog dialog = new LoadingDialog(this);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		dialog.setOnCancelListener(new LoadingCancelListener(this));
		dialog.setMessage("正在更新店铺");
		loadingDialog = dialog;
	}

	/**
	 * Any exception from dismiss is swallowed, and the reference is cleared either way so a second
	 * call does nothing.
	 */
	private void dismissLoadingDialog() {
		if (loadingDialog != null) {
			try {
				loadingDialog.dismiss();
			} catch (Exception e) {
			}
			loadingDialog = null;
		}
	}

	@Override
	public void onRequestSuccess(int requestCode, Object object) {
		// Only the newest save's response is handled; on success the screen closes, after the
		// account's activity entry is marked done and saved once.
		if (requestCode == requestSeq) {
			dismissLoadingDialog();

			AccountInfo accountInfo = LoginHelper.getAccountInfo(this);
			if (accountInfo != null) {
				ActivityEntry activityEntry = accountInfo.activityEntry;
				if (activityEntry != null && !activityEntry.isDone()) {
					activityEntry.setDone(true);
					LoginHelper.saveAccountInfo(this, accountInfo);
				}
			}
			finish();
		}
	}

	@Override
	public void onUploadSuccess(String filePath, Object data) {
		// Skipped if the screen is closing or a newer save has started; otherwise the uploaded URL
		// replaces the local file URI, so a repeated save will not upload it again.
		if (isFinishing())
			return;
		ShopSubmitParams shopParams = (ShopSubmitParams) data;
		if (shopParams.requestId != requestSeq)
			return;

		shopParams.voiceUrl = filePath;
		voiceUri = Uri.parse(filePath);
		submitShop(shopParams, false);
	}

	@Override
	public void onUploadFailed(Object data) {
		if (isFinishing())
			return;
		ShopSubmitParams shopParams = (ShopSubmitParams) data;
		if (shopParams.requestId != requestSeq)
			return;

		dismissLoadingDialog();
		AppUtil.makeToast(this, "编辑店铺失败，请稍后重试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestFailed(int requestCode, ErrorInfo errorInfo) {
		if (requestCode == requestSeq) {
			dismissLoadingDialog();
			// Server errors show the server's own message; any other failure shows a generic retry
			// message.
			if (NetworkUtil.isServerError(errorInfo.getCode())) {
				AppUtil.makeToast(this, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
			} else {
				AppUtil.makeToast(this, "编辑店铺失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void chooseImage() {
		Intent intent = new Intent(this, ChooseImageActivity.class);
		intent.putExtra("max_count", 1);
		// Asks for at most one image; request code 1 is handled in onActivityResult.
		startActivityForResult(intent, 1);
	}

	private void cropImage(String path) {
		try {
			// The crop output is always the same temp file, so each new crop overwrites the
			// previous one.
			cropOutputFile = PrefUtil.createFile("demoapp" + File.separator + "temp", "shop_header", "tmp");
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
			// Requests a square 250 x 250 JPEG written to cropOutputFile instead of returned in
			// the result intent.
			intent.putExtra("aspectX", 250);
			intent.putExtra("aspectY", 250);
			intent.putExtra("scale", true);
			intent.putExtra("scaleUpIfNeeded", true);
			intent.putExtra("outputX", 250);
			intent.putExtra("outputY", 250);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", true);
			intent.putExtra("return-data", false);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropOutputFile));
			startActivityForResult(intent, 2);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				// Only the first returned path is used, and it is checked to exist before
				// cropping.
				String[] images = data.getStringArrayExtra("images");
				if (images.length > 0) {
					if (ExifRotationUtil.exists(images[0])) {
						cropImage(images[0]);
					} else {
						AppUtil.makeToast(this, "图片不存在!", Toast.LENGTH_SHORT).show();
					}
				}
			}
		} else if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				if (cropOutputFile == null)
					return;
				// The crop is accepted only if an output file was prepared; a cancelled crop
				// clears cropOutputFile and keeps the previous picked image.
				pickedImageFile = cropOutputFile;
				loadShopImage(pickedImageFile.getPath(), true);
			} else {
				cropOutputFile = null;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Memory caching is always off; disk caching is off for the cropped local file, whose path is
	 * reused, so a stale cached copy of an earlier crop is not shown.
	 */
	private void loadShopImage(String imgUrl, boolean noCache) {
		imageUrl = imgUrl;
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cloneFrom(DisplayOptions.DEFAULT)
				.cacheInMemory(false).cacheOnDisk(!noCache).build();
		ImageLoader.getInstance().loadImage(imgUrl, options, this);
	}

	@Override
	public void onLoadingStarted(String s, View view) {
	}

	@Override
	public void onLoadingFailed(String s, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		// Results for older URIs are dropped; for example, if the remote logo finishes loading
		// after a crop was picked, its bitmap does not replace the cropped preview.
		if (TextUtils.equals(s, imageUrl)) {
			shopImageView.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onLoadingCancelled(String s, View view) {
	}
}
