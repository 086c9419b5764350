/*
 * Starting point for getting images: it either shows a picker menu or goes straight to the image
 * grid, and it can take a photo with the camera. When zoom is on, a single picked or captured
 * image is sent through the system crop action to a fixed output file. The final paths go back
 * under "images" with RESULT_OK. Any cancelled or failed step finishes without setting a result,
 * so the caller gets the default cancelled result. Request codes 1000, 1001 and 1002 tie each
 * launched screen to its branch in onActivityResult.
 */
package com.elvevik.fenvolin.activity.common;

import com.elvevik.fenvolin.util.AppUtil;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.elvevik.fenvolin.dialog.PickerDialog;
import com.elvevik.fenvolin.dialog.PickerListener;
import com.elvevik.fenvolin.util.DebugUtils;
import com.fenvolin.lib.im.ui.ChooseImageActivity;
import com.fenvolin.lib.util.FileUtils;

import java.io.File;

public class SelectImageActivity extends BaseActivity {

	private PickerDialog pickerDialog; 
	/**
	 * The camera's target file, saved and restored across recreation so the capture result can be
	 * located.
	 */
	private File cameraFile;
	
	private boolean showMenu;
	private int mode;
	private int maxCount;
	
	private boolean zoomEnabled;
	private int zoomWidth;
	private int zoomHeight;
	
	/**
	 * Every crop writes to this one file under the SD card path, so each crop replaces the
	 * previous one.
	 */
	private static final String ZOOM_IMAGE_PATH = "elvevik" + File.separator + "temp" + File.separator + "zoom_image.jpg";

	private PickerListener pickerListener = new PickerMenuListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.activity_choose_image_menu);
		
		showMenu = this.getIntent().getBooleanExtra("is_showmenu", true);
		zoomEnabled = this.getIntent().getBooleanExtra("iszoom", true);
		// Crop output size in pixels, 480 by 480 unless the caller passes other values.
		zoomWidth = this.getIntent().getIntExtra("zoom_width", 480);
		zoomHeight = this.getIntent().getIntExtra("zoom_height", 480);
		mode = this.getIntent().getIntExtra("mode", 0);
		// Defaults to one image when the caller gives no limit.
		maxCount = this.getIntent().getIntExtra("max_count", 1);
		if (savedInstanceState != null) {
			String cameraPath = savedInstanceState.getString("camera_file");
			if (cameraPath != null) {
				cameraFile = new File(cameraPath);
			}
		}

		// Runs once at creation and chooses between the menu and the grid; it does not finish the
		// screen.
		this.finishActivity();
	}
	

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (cameraFile != null) {
			outState.putString("camera_file", cameraFile.getPath());
		}
	}

	private void finishActivity() {
		if (!showMenu) {
			// Without the menu, its layout is hidden and the grid opens at once.
			this.findViewById(R.id.layoutMenu).setVisibility(View.GONE);
			
			// show image grid directly
			this.launchChooseImage();
		} else {
			this.showPickerDialog();
		}
	}
	
	private void showPickerDialog() {
		pickerDialog = new PickerDialog(this);
		pickerDialog.addItem(getString(R.string.select_image));
		pickerDialog.addItem(this.getString(R.string.by_camera));
		pickerDialog.setPickerListener(pickerListener);
		pickerDialog.setOnDismissListener(new MenuDismissListener(this));
		pickerDialog.show();
	}
	
	/**
	 * The ChooseImageActivity started here is the library class from com.fenvolin.lib.im.ui,
	 * because a single-type import takes precedence over a same-named class in this package.
	 */
	final void launchChooseImage() {
		Intent it = new Intent(this, ChooseImageActivity.class);
		// When the menu is shown, the camera is its own menu entry, so the grid hides its camera
		// tile.
		it.putExtra("capture", !showMenu); // if showMenu is true, then capture disabled.
		it.putExtra("mode", mode);
		it.putExtra("max_count", maxCount);
		this.startActivityForResult(it, 1000);
	}
	
	
	private void handleResult(String[] images) {
		// Cropping needs exactly one non-empty path; a multiple selection, a null result or
		// disabled zoom returns the paths unchanged.
		if (!zoomEnabled || images == null || images.length != 1 || TextUtils.isEmpty(images[0])) {
			returnImages(images);
		} else {
			this.cropImage(images[0]);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (requestCode == 1000) {
			// result for choose image
			if (resultCode == Activity.RESULT_OK && data != null) {
				String[] images = data.getStringArrayExtra("images");
				this.handleResult(images);
			} else {
				this.finish();
			}
		} else if (requestCode == 1001) {
			// Without a stored camera file the photo cannot be located, so the screen just closes.
			if (resultCode == Activity.RESULT_OK && cameraFile != null) {
				this.handleResult(new String[] { cameraFile.getPath() });
			} else {
				this.finish();
			}
		} else if (requestCode == 1002) {
			if (resultCode == Activity.RESULT_OK) {
				String path = DebugUtils.getSdcardPath();
				// Rebuilds the same path that cropImage gave as the crop output.
				File file = new File(path, ZOOM_IMAGE_PATH);
				this.returnImages(new String[] { file.getAbsolutePath() });
			} else {
				this.finish();
			}			
		}
	}
	
	private void returnImages(String[] images) {
		Intent data = new Intent();
		data.putExtra("images", images);
		this.setResult(RESULT_OK, data);
		this.finish();
	}

	private void cropImage(String path) {
		String parentFile = DebugUtils.getSdcardPath();
		// An empty SD card path stops the crop with a toast and leaves the screen open.
		if (TextUtils.isEmpty(parentFile)) {
			String error = this.getString(R.string.sdcard_error);
			AppUtil.makeToast(this, error, Toast.LENGTH_SHORT).show();
			return;
		}
		
		Uri uri = Uri.fromFile(new File(path));
		
		// Asks for a square crop scaled to zoomWidth by zoomHeight; return-data false makes the
		// crop app write to EXTRA_OUTPUT instead of returning bitmap data in the intent.
		Intent it = new Intent("com.android.camera.action.CROP");
		it.setDataAndType(uri, "image/*");
		it.putExtra("crop", "true");
		
		it.putExtra("scale", true);
		it.putExtra("aspectX", 1);
		it.putExtra("aspectY", 1);
		it.putExtra("outputX", zoomWidth);
		it.putExtra("outputY", zoomHeight);

		it.putExtra("return-data", false);
		
		File file = new File(parentFile, ZOOM_IMAGE_PATH);
		// The output file is prepared before the crop app writes to it.
		FileUtils.prepareFile(file.getAbsolutePath());
		it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		this.startActivityForResult(it, 1002);
	}
	
	final void takePhoto() {
		if (!DebugUtils.isSdcardReady()) {
			String error = this.getString(R.string.sdcard_error);
			AppUtil.makeToast(this, error, Toast.LENGTH_SHORT).show();
			return;
		}
		
		File file = DebugUtils.createFile("elvevik" + File.separator + "Camera", "jpg");
		if (file != null) {
			// If starting the camera throws, the user sees a toast and the screen closes; if no
			// file could be created, only a toast is shown and the screen stays open.
			try {
				cameraFile = file;
				Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
				this.startActivityForResult(it, 1001);
			} catch(Exception e) {
				String error = this.getString(R.string.open_camera_error);
				AppUtil.makeToast(this, error, Toast.LENGTH_SHORT).show();
				e.printStackTrace();
				this.finish();
			}
		} else {
			String error = this.getString(R.string.open_camera_error);
			AppUtil.makeToast(this, error, Toast.LENGTH_SHORT).show();
		}
	}
	
		
}
