/*
 * Shows one image full screen, loaded from the "url" intent extra, and closes on a tap with a
 * fade-out. The save button writes the already-cached bitmap to a folder under the storage path
 * reported by FileUtils, then asks the media scanner to index it.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.business.util.FileUtils;
import com.fenvolin.image.config.DisplayOptions;
import com.fenvolin.image.util.EncodeUtil;

import java.io.File;

/**
 * 查看大图
 */
public class ImageViewActivity extends BaseActivity implements OnClickListener{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_view_activity);
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		// A missing or empty url closes the screen at once; returning here skips wiring the views.
		if (TextUtils.isEmpty(url)) {
			finish();
			return;
		}
		ImageView imageView = (ImageView) findViewById(R.id.imageview);
        ImageLoader.getInstance().displayImage(url, imageView ,DisplayOptions.DEFAULT);
        imageView.setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
	}

	private void saveImage() {
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		// Only a bitmap already in the cache is saved, so pressing save before loading finishes
		// shows the retry toast.
		Bitmap bitmap = EncodeUtil.getCachedBitmap(url);
		if (bitmap != null) {
			String storageDir = FileUtils.getSdcardPath();
			if (TextUtils.isEmpty(storageDir)){
				AppUtil.makeToast(this, "SD卡目前不可用，无法保存，请检查后重试", Toast.LENGTH_LONG).show();
				return;
			}
			String folderName = storageDir + File.separator + "乐享商城";
			// Naming the file by the url's md5 maps the same image to the same file, so a repeat
			// save skips writing and counts as success.
			String fileName = FileUtils.md5(url) + ".jpg";
			File file = new File(folderName, fileName);
			boolean success = true;
			if(!file.exists()){
				success = FileUtils.saveFile(folderName, fileName, FileUtils.bitmapToBytes(bitmap));
			}
			
			if (success){
				AppUtil.makeToast(this, "图片已保存，请在手机相册【乐享商城】中查看", Toast.LENGTH_SHORT).show();
				// The scan broadcast makes the saved file show up in the gallery.
				if(file.exists()){
					Uri uri = Uri.fromFile(file);
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri));
				}
			}else{
				AppUtil.makeToast(this, "SD卡目前不可用，无法保存，请检查后重试", Toast.LENGTH_SHORT).show();
			} 
		} else {
			AppUtil.makeToast(this, "图片尚未加载，请稍候重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Runs on every finish, including the early exit in onCreate.
		overridePendingTransition(0, R.anim.fade_out);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.imageview){
			finish();
		} else if(v.getId() == R.id.save){
			saveImage();
		}
	}
	
}
