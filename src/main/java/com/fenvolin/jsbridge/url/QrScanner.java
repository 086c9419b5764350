/*
 * Launches the QR capture screen and routes its result back through a broadcast with the
 * "finished" action. startScan stores the listener and the needResult flag in static fields,
 * registers one receiver on the application context, and starts CaptureActivity. On arrival, the
 * "result" string is opened through Nav when needResult is set, then passed to the listener.
 * Because the state is static, each startScan replaces the settings that any later result uses.
 * decodeQrCode separately reads a code from a Bitmap with ZXing.
 */
package com.fenvolin.jsbridge.url;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.fenvolin.jsbridge.zxing.activity.CaptureActivity;
import com.fenvolin.nav.Nav;

import org.json.JSONObject;

public class QrScanner {
	
	/**
	 * Static and overwritten by each startScan, so a result is handled with the settings of the
	 * latest call.
	 */
	private static boolean needResult;
	
	private static ScanListener listener;
	
	public interface ScanListener {
		
		public void onResult(String result);
	}

	private static class ScanResultReceiver extends BroadcastReceiver {
		

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("finished")) {
				// A missing result extra comes back as null and is passed on that way to Nav and
				// the listener.
				String result = intent.getStringExtra("result");
				if(needResult){
					Nav.from(context).open(result);
				}
				if(listener != null){
					listener.onResult(result);
				}
			}
		}
	}

	private static ScanResultReceiver resultReceiver = new ScanResultReceiver();

	public static void startScan(Context context, JSONObject jsonObject, ScanListener l){
		listener = l;
		// optInt gives 0 for a missing or non-numeric key, so only a value of 1 turns on opening
		// the result.
		needResult = jsonObject.optInt("needResult") == 1;
		ScreenMetrics.setContext(context.getApplicationContext());
		registerResultReceiver(context);
		Intent intent = new Intent(context, CaptureActivity.class);
		if (context instanceof Activity) {
			context.startActivity(intent);
		} else {
			// A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
			// required here.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	private static boolean receiverRegistered;

	private static void registerResultReceiver(Context context) {
		// The receiver is registered once, on the application context, and this class never
		// unregisters it, so it outlives each scan and later scans reuse it.
		if (receiverRegistered) {
			return;
		}
		receiverRegistered = true;
		context = context.getApplicationContext();
		IntentFilter filter = new IntentFilter();
		filter.addAction("finished");
		// From API 33 the receiver is registered as not exported, and below it takes only senders
		// holding the app's own signature permission, so other apps can't deliver finished to it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(resultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(resultReceiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
		return;
	}
	
	/**
	 * Copies the bitmap's ARGB pixels into an array, wraps them in a luminance source and a
	 * hybrid-binarized image, and lets MultiFormatReader try its default formats. A null bitmap or
	 * no code found gives null.
	 */
	public static Result decodeQrCode(Bitmap bitmap){
		Result result = null;
		if(bitmap != null){
			int[] pixelarray;
			pixelarray = new int[bitmap.getWidth()*bitmap.getHeight()];

			bitmap.getPixels(pixelarray, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
			LuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixelarray);
			BinaryBitmap binBitmap = new BinaryBitmap(new HybridBinarizer(source));
			MultiFormatReader reader = new MultiFormatReader();
			try {
				result = reader.decode(binBitmap);
			} catch (NotFoundException e1) {
				e1.printStackTrace();
			}
		}
		return result;
		
	}
}
