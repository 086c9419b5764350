/*
 * Loads the image named by the intent's data Uri into a CropImageLayout, downsampled by a power of
 * two, with the aspect ratio taken from the extras. The crop button writes the cropped bitmap as
 * JPEG to the EXTRA_OUTPUT Uri, recycles it, finishes, and opens ImageFilterActivity with that
 * Uri's path. The default_tag and tag_type extras are read on load and handed on unchanged to the
 * filter screen. The activity is also the layout's CropImageSource, so its colour callback
 * repaints the root view's background.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.view.CropImageLayout;
import com.elvevik.fenvolin.view.CropImageSource;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.util.ScreenUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, CropImageSource {
	private static final Logger LOG = LoggerFactory.getLogger("imageCrop");
	private CropImageLayout cropLayout;
	private Uri outputUri;
	private View rootView;
	private float aspectRatio;
	private String defaultTag;
	/**
	 * Holds -1 when the tag_type extra is absent.
	 */
	private int tagType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_image_crop, null);
		setContentView(rootView);
		cropLayout = (CropImageLayout) findViewById(R.id.layout_image_crop);
		cropLayout.setImageSource(this);
		findViewById(R.id.back_btn).setOnClickListener(backListener);
		findViewById(R.id.crop_right_button).setOnClickListener(this);
		loadImage();
	}

	private void loadImage() {
		Intent intent = getIntent();
		Uri soureUri = intent.getData();
		if (soureUri == null) {
			finish();
		}
		defaultTag = intent.getStringExtra("default_tag");
		tagType = intent.getIntExtra("tag_type", -1);
		Bundle extras = intent.getExtras();
		if (extras != null) {
			 outputUri = (Uri) extras.getParcelable(MediaStore.EXTRA_OUTPUT);
			 aspectRatio = extras.getFloat("aspectRatio");
		}
		// getFloat yields 0 when the extra is absent, so a missing or non-positive ratio falls
		// back to 1.
		if (aspectRatio <= 0) {
			aspectRatio = 1;
		}
		LOG.info("mAspectRatio" +aspectRatio);
		InputStream is = null;
		try {
			// The bounds pass opens and closes its own stream, so a fresh stream is opened below
			// for the real decode.
			int sampleSize = calculateSampleSize(soureUri);

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			
			is = getContentResolver().openInputStream(soureUri);
			Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
			
			cropLayout.setImageBitmap(bitmap, aspectRatio, 900);
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Decodes bounds only, then doubles the sample size while the sampled width still exceeds the
	 * larger of screen width and 900, and finally halves it. For a 4000-pixel-wide image on a 1080
	 * screen: 1 gives 4000, 2 gives 2000, 4 gives 1000, so the loop stops at 4 and 2 is returned,
	 * a 2000-pixel decode that stays above the limit.
	 */
	private int calculateSampleSize(Uri uri) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			InputStream is = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(is, null, options);
			if (is != null) {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		int maxWidth = ScreenUtils.getScreenRect(this).width();
		// The width limit is never below 900, even on narrower screens.
		if (900 > maxWidth) {
			maxWidth = 900;
		}
		int sampleSize = 1;
		while ((options.outWidth / sampleSize) > maxWidth) {
			sampleSize = sampleSize << 1;
		}
		// An image already within the limit leaves the loop at 1 and is halved to 0, which
		// BitmapFactory treats as 1.
		sampleSize = sampleSize >> 1;
		LOG.debug("SampleSize" + sampleSize);
		return sampleSize;
	}

	/**
	 * Does nothing without an output Uri. Otherwise the finally block runs even after an
	 * IOException: it closes the stream, recycles the cropped bitmap, finishes and opens the
	 * filter screen.
	 */
	private void saveAndFinish() {
		OutputStream os = null;
		Bitmap bitmap = null;
		if (outputUri != null) {
			try {
				os = getContentResolver().openOutputStream(outputUri);
				bitmap = cropLayout.getCroppedBitmap();
				if (os != null && bitmap != null) {
					// Quality 75 of 100. If the stream or the bitmap is null nothing is written,
					// yet the filter screen still opens.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 75, os);
				}
			} catch (IOException e) {
				LOG.debug("Cannot open file: " + outputUri);
				e.printStackTrace();
			} finally {
				if (os != null) {
					try {
						os.close();
					} catch (IOException e) {
						LOG.debug("Cannot open file: " + outputUri);
						e.printStackTrace();
					}
				}
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
				// finish() only schedules the close, so this context can still start the next
				// activity afterwards.
				finish();
				Intent filterIntent = new Intent(this,ImageFilterActivity.class);
				// Only the Uri's path component is passed, not the Uri itself.
				filterIntent.putExtra("imagePath", outputUri.getPath());
				filterIntent.putExtra("default_tag", defaultTag);
				filterIntent.putExtra("tag_type", tagType);
				startActivity(filterIntent);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.crop_right_button:

			saveAndFinish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked resets the crop view; unchecked dims it. Each case shows its own short toast.
		if (isChecked) {
			cropLayout.resetView();
			AppUtil.makeToast(this, "锁定", Toast.LENGTH_SHORT).show();
		} else {
			cropLayout.dimView();
			AppUtil.makeToast(this, "解锁", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onColorChanged(int color) {
		rootView.setBackgroundColor(color);
	}
}
