/*
 * Launches a multi-select image pick described by a JSON request, configuring the shared
 * ImageChooser singleton and keeping the request in static fields. pick stores the listener, then
 * parseParams clears the previous request through resetState and reads "count" and "type". Type 0
 * opens ImageGridActivity with request code 1001, type 1 starts the album picker with request code
 * 1000, and any other type reports code 100 to the listener and launches nothing. uploadImage
 * works on its own and passes a path to the Uploader singleton.
 */
package com.fenvolin.jsbridge.url;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenvolin.jsbridge.R;
import com.jalnelix.imagechooser.imageChooser.ImageChooser;
import com.jalnelix.imagechooser.imageChooser.loader.DefaultImageLoader;
import com.jalnelix.imagechooser.imageChooser.ui.ImageGridActivity;
import com.qualator.upload.UploadListener;
import com.qualator.upload.Uploader;
import com.qualator.upload.model.UploadResult;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class ImagePicker {
	
	private static int count = 0;

	private static int type = -1;
	
	private static boolean useCamera = false;
	
	private static boolean useAlbum = false;
	
	public static ImagePickListener listener;
	
	public static void pick(Context context, JSONObject jsonObject, ImagePickListener imagePickListener){
		// Set before parseParams, since an invalid type is reported through this listener during
		// parsing.
		listener = imagePickListener;
		parseParams(jsonObject);
		ImageChooser imagePicker = ImageChooser.getInstance();
		imagePicker.setThemeColor(R.color.capture_scan_laser);
		imagePicker.setImageLoader(new DefaultImageLoader());
		imagePicker.setMultiMode(true);
		imagePicker.setSelectLimit(count);
		// An invalid type returns from parseParams with both flags still false, so neither branch
		// runs.
		if(useCamera){
			openImageGrid(context);
		}else if(useAlbum){
			openAlbum(context);
		}
	}
	
	private static void openAlbum(Context context){
		ImageChooser imagePicker = ImageChooser.getInstance();
		if (context instanceof Activity) {
			imagePicker.startPick((Activity) context, 1000);
		}
	}
	
	private static void openImageGrid(Context context){
		Intent intent = new Intent();
		intent.setClass(context, ImageGridActivity.class);
		if (context instanceof Activity) {
			((Activity)context).startActivityForResult(intent, 1001);
		}
	}

	private static void parseParams(JSONObject jsonObject) {
		resetState();

		count = jsonObject.optInt("count");

		// The -1 default makes a missing "type" fail the 0-or-1 check below.
		type = jsonObject.optInt("type",-1);
		if(type!=0&&type!=1){
			if(listener!=null){
				listener.onPicked(100,null,false);
			}
			return;
		}

		if(count==0){
		}
		
		if(type==0){
			useCamera = true;
		}else{
			useAlbum = true;
		}
		
	}

	public interface ImagePickListener{
		
		public void onPicked(int code, List<String> pathList, boolean lastItem);
	}

	public static void uploadImage(String path, UploadListener<UploadResult> l) {
		Uploader.getInstance().upload(new File(path), l);
	}
	
	private static void resetState() {
		count = 0;
		type = -1;
		useCamera = false;
		useAlbum = false;
		ImageChooser.getInstance().reset(true);
	}
}
