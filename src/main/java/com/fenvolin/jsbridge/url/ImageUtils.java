/*
 * Image helpers that decode a local photo at reduced size, turn it upright from its EXIF
 * orientation, re-encode it as JPEG and write it to a target path. They also fetch an image by URL
 * and, on a worker thread, save it to external storage, register it with the MediaStore and post a
 * toast with the outcome. A cache folder under the app's external cache dir can be located and
 * emptied of files. Methods that need a Context and aren't given one take it from
 * AppUtils.getApplication().
 */
package com.fenvolin.jsbridge.url;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.qualator.wdimage.imagelib.listener.ImageLoadListener;
import com.qualator.wdimage.imagelib.fetch.CallbackFetcher;
import com.qualator.wdimage.imagelib.fetch.WdFetcherBuilder;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class ImageUtils {

	/**
	 * Toast texts used after a gallery save; they are public and non-final, so callers can replace
	 * them.
	 */
	public static String saveSuccessMsg = "图片保存成功";

	public static String saveFailMsg = "图片保存失败";

	/**
	 * 压缩图片
	 */
	public static File compressImage(String filePath, String targetPath) {
		File file = null;
		try {
			file = new File(new URI(filePath).getPath());
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}
		if (file != null && file.exists()) {
			String path = file.getAbsolutePath();
			Bitmap bm = decodeSampledBitmap(path);
			// A file that exists but doesn't decode as an image returns null before anything is
			// written.
			if (bm == null) {
				return null;
			}
			Bitmap rotatedBm = rotateByExif(path, bm);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			rotatedBm.compress(Bitmap.CompressFormat.JPEG, 80, baos);
			byte[] bytes = baos.toByteArray();
			try {
				// saveBytesToFile logs its own errors instead of throwing, so file here is the
				// target File whether or not the bytes reached disk.
				file = saveBytesToFile(bytes, targetPath);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// createBitmap may hand back the source itself when no rotation is needed, so
				// rotatedBm and bm can be one object; the isRecycled checks keep it from being
				// recycled twice.
				if (rotatedBm != null && !rotatedBm.isRecycled()) {
					rotatedBm.recycle();
				}
				if (bm != null && !bm.isRecycled()) {
					bm.recycle();
				}
			}
		} else {
			file = null;
		}
		return file;
	}

	private static Bitmap rotateByExif(String path, Bitmap bitmap) {
		int angle = readExifDegree(path);
		return rotateBitmap(angle, bitmap);
	}

	/**
	 * Rotates by angle degrees, and createBitmap sizes the result to the rotated bounds, so 90 or
	 * 270 turns an 800x600 bitmap into 600x800; the true flag filters pixels while rotating.
	 */
	public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		// 创建新的图片
		return Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * Only the three plain rotation tags give 90, 180 or 270; a missing tag, a mirrored
	 * orientation or an unreadable file gives 0, which leaves the bitmap unrotated.
	 */
	public static int readExifDegree(String filepath) {
		int angle = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(filepath);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				angle = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				angle = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				angle = 270;
				break;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return angle;
	}

	/**
	 * Creates the file and one missing parent level when needed, then overwrites any existing
	 * content with data; errors are only logged, and f is returned regardless.
	 */
	public static File saveBytesToFile(byte[] data, String filePath) {
		File f = null;
		BufferedOutputStream bos = null;
		try {
			f = new File(filePath);
			if (!f.exists()) {
				f.getParentFile().mkdir();
				f.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(f);
			bos = new BufferedOutputStream(fos);
			bos.write(data);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return f;
	}

	/**
	 * Decodes in two passes: the first, with inJustDecodeBounds, reads only the size, and the
	 * second decodes with inSampleSize derived from it, then converts to RGB_565.
	 */
	public static Bitmap decodeSampledBitmap(String fPath) {
		int target_height = 800;
		int target_width = 800;
		BitmapFactory.Options opts;
		Bitmap bm;
		opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		opts.inDither = false; // 不进行图片抖动处理
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		BitmapFactory.decodeFile(fPath, opts);

		int scal = 1;
		// Example: 3000 wide by 2000 high gives sw = round(3.75) = 4 and sh = round(2.5) = 3, so
		// scal is 3. A 1000x100 image gives sh = round(0.125) = 0, and BitmapFactory treats an
		// inSampleSize below 1 as 1.
		if (opts.outHeight > target_height || opts.outWidth > target_width) {
			int sh = Math.round((float) opts.outHeight / (float) target_height);
			int sw = Math.round((float) opts.outWidth / (float) target_width);
			scal = sh < sw ? sh : sw; // 找出宽度和高度上最小的缩小比率
		}

		Log.i("scale", "scal =" + scal);
		opts.inJustDecodeBounds = false;

		opts.inSampleSize = scal; // 表示对图片进行缩小处理

		bm = BitmapFactory.decodeFile(fPath, opts);
		// Copying to RGB_565 halves the memory per pixel compared with ARGB_8888 and drops alpha. A
		// file that doesn't decode gives null.
		if (bm != null) {
			bm = bm.copy(Bitmap.Config.RGB_565, false);
		}
		return bm;
	}

	/**
	 * Visits the tree depth-first and deletes each file; directories are only walked, so the
	 * folders remain with their files gone. A path that doesn't exist does nothing.
	 */
	public static void deleteRecursively(File file) {
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File delFile[] = file.listFiles();
				for (File Photo : delFile) {
					deleteRecursively(Photo);
				}
			}
		}
	}

	/**
	 * The same folder as getTempDirOf, with the Application as the Context.
	 */
	public static File getTempDir() {
		return getTempDirOf(null);
	}

	/*
	 * 获取固定存储图片缓存文件夹地址
	 */
	public static File getTempDirOf(Context context) {
        Context curContext = context;
        if(curContext == null){
            curContext = com.fenvolin.AppUtils.getApplication();
        }
		File fileDir = curContext.getExternalCacheDir();
		// getExternalCacheDir can return null when shared storage is unavailable, hence the null
		// guard before mkdir.
		if (fileDir != null){
			if(!fileDir.exists()){
				fileDir.mkdir();
			}
		}
		File file = new File(fileDir, "kd_image_temp");

		if (file != null){
			if(!file.exists()){
				file.mkdir();
			}			
		}

		return file;
	}

	/*
	 * 删除图片缓存文件夹中的文件
	 */
	public static boolean clearTempDir() {
		// True whenever no exception escapes, even if some delete calls returned false; only files
		// are removed, as in deleteRecursively.
		boolean isCleared = false;
		try {
            Context context = com.fenvolin.AppUtils.getApplication();
			File imageTempFile = getTempDirOf(context.getApplicationContext());
			deleteRecursively(imageTempFile);
			isCleared = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isCleared;
	}

	/**
	 * 获得sd卡路径.
	 */
	public static String getSdCardPath() {
		// Null when external storage isn't mounted; otherwise it is the absolute path of the
		// primary external storage root.
		String path = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			File sdDir = Environment.getExternalStorageDirectory();
			path = sdDir.getAbsolutePath();
		}
		return path;
	}
	
	/**
	 * Reads the MediaStore DATA column from the first row for contentUri. A null URI or an empty
	 * result gives null, and a null cursor throws IllegalArgumentException. The cursor is closed
	 * on every path out of the try.
	 */
	private static String getRealPathFromUri(Context context, Uri contentUri) {
		if(contentUri != null){
			Cursor cursor = context.getContentResolver().query(contentUri, null,
					null, null, null);
			if (cursor == null) {
				throw new IllegalArgumentException("Query on " + contentUri
						+ " returns null result.");
			}
			try {
				if ((cursor.moveToFirst())) {
					return cursor.getString(cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				}
			} finally {
				cursor.close();
			}
		}
		return null;
		
	}
	
	/**
	 * Only a successful load with a live bitmap leads to a save; the start and failure callbacks
	 * do nothing, so a failed download shows no toast.
	 */
	public static void saveImageFromUrl(String url){
		ImageLoadListener listenerSelect  = new ImageLoadListener() {
			@Override
			public void onLoadStart(String tag) {

			}
			@Override
			public void onLoadSuccess(String tag, final Bitmap bitmap) {
				if (bitmap != null && !bitmap.isRecycled()) {
					// Saving does file and MediaStore work, so it runs on a new thread instead of
					// inside the load callback.
					new Thread(){
						@Override
						public void run() {
							String toastMsg = "";
							if(saveToGallery(bitmap)) {
								toastMsg = saveSuccessMsg;
							} else {
								toastMsg = saveFailMsg;
							}

							// The toast is shown on the main thread, so this worker ends once the image is
							// saved.
							final String msg = toastMsg;
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(com.fenvolin.AppUtils.getApplication(), msg, Toast.LENGTH_SHORT).show();
								}
							});
						}
					}.start();
				}
			}

			@Override
			public void onLoadFailure(String tag) {

			}
		};

		WdFetcherBuilder.of(Uri.parse(url))
				.setCallback(listenerSelect)
				.setBehavior(new CallbackFetcher())
				.build().dispatch();
	}
	
	/**
	 * Writes the bitmap as a quality-100 JPEG named shopapp_<millis>.jpg in a shopapp folder under
	 * external storage, then has MediaStore.insertImage copy it into the gallery. Returns false
	 * only if writing the JPEG throws or insertImage reports FileNotFoundException.
	 */
	public static boolean saveToGallery(Bitmap bitmap) {
		long time = System.currentTimeMillis();
		String fileName = "shopapp_" + time + ".jpg";
		String path = getSdCardPath() + File.separator + "shopapp";
		File path_dir = new File(path);
		if (!path_dir.exists()) {
			path_dir.mkdir();
		}

		File imageFile = new File(path, fileName);
		// createNewFile failures are only logged; the write below is still tried, and if it
		// throws, the method returns false.
		if (!imageFile.exists()) {
			try {
				imageFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		try {
			FileOutputStream fos = new FileOutputStream(imageFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		ContentResolver cr = com.fenvolin.AppUtils.getApplication().getContentResolver();
		boolean flag = true;
		try {
			String url = MediaStore.Images.Media.insertImage(cr,
					imageFile.getAbsolutePath(), "shopapp_" + time, "");
			// If the inserted entry's file path resolves, the media scanner is pointed at that
			// copy and the shopapp file is deleted. Otherwise the shopapp file itself is scanned
			// and kept.
			if (url != null) {
				String realPathFromUri = getRealPathFromUri(
						com.fenvolin.AppUtils.getApplication(), Uri.parse(url));
				if (realPathFromUri != null) {
					com.fenvolin.AppUtils.getApplication().sendBroadcast(
							new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
									Uri.fromFile(new File(realPathFromUri))));
					imageFile.delete();
					flag = true;
					return flag;
				}
			}
			com.fenvolin.AppUtils.getApplication().sendBroadcast(
					new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
							.fromFile(imageFile)));
		} catch (FileNotFoundException e) {
			flag = false;
			e.printStackTrace();
		}

		return flag;
	}

}
