/*
 * Holds process-wide share settings as public static fields, plus helpers used around sharing:
 * toasts, bitmap scaling and compression, clipboard links, URL rewriting and file storage. init
 * must run first. It keeps the application context and derives appName from the Weixin app id. It
 * then stores the dialog resource ids in SharedPreferences and the share picture on external
 * storage, both named after appName. loadShareRes and decodeBitmapFile read those back later. The
 * static fields are shared mutable state without locking, and only appContext is volatile.
 */
package com.qualator.share.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.util.DensityUtils;
import com.fenvolin.lib.util.StorageUtils;
import com.qualator.share.R;
import com.qualator.share.sharer.FinishListener;
import com.qualator.share.sharer.ShareListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class ShareConfig {

	public static String appIdQq = "";

	public static String appIdWeixin = "";

	public static String appIdWeibo = "";

	/**
	 * Set only by init, and loadShareRes dereferences it, so calling that before init throws on a
	 * null context.
	 */
	private volatile static Context appContext = null;

	/**
	 * Keeps this default until init replaces it. It also names the preferences file and the saved
	 * picture file, and it decides the toast position.
	 */
	public static String appName = "wdbuyer";

	public final static boolean enabledByDefault = Boolean.parseBoolean("true");

	private final static Logger logger = LoggerFactory.getLogger("ShareUtil");

	public static ShareListener shareListener;

	public static FinishListener finishListener;

	public static String shareParam = "wdb_share";

	public static String paramId = "id";

	public static String paramFrom = "from";

	public static String paramChannel = "channel";

	public static String channelQq = "qq";

	public static String channelQzone = "kongjian";

	public static String channelWx = "wx";

	public static String channelMoments = "pengyouquan";

	public static String channelWeibo = "weibo";

	public static String channelQrCode = "QRCode";

	public static String networkErrorMsg = "网络中断啦";
	// 分享上报：点击事件id及参数名；reportEnabled 为 false 时只有 wdbuyer 上报
	public static boolean reportEnabled = false;
	public static String clickEventId = "share_click";
	public static String eventId = "share_sina";
	public static String idKey = "id";
	public static String typeKey = "type";
	public static String channelKey = "channel";
	public static String sourceKey = "source";
	public static String source = "";
	// 不为空时上报的渠道固定为此值
	public static String fixedChannel = "";
	// 本进程第一次分享不追加来源标记
	public static boolean firstShareDone = false;
	// 下一次微信分享按视频发送（只用一次）
	public static boolean shareAsVideo = false;

	private static boolean active = true;

	// 分享弹窗布局及图标资源id
	public static int[] shareResIds = new int[20];
	// 宿主配置的分享渠道（为空时使用默认列表）
	public static int[] shareTypes;

	public static boolean useShortLink = false;

	public static boolean copyJumpLink = true;

	public static boolean copyJumpLinkExtra = false;

	/**
	 * Stays 0 unless setAppNameByWeixin matches the wdbuyer id.
	 */
	private static int backgroundRes = 0;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public static int[] getShareTypes() {
		return shareTypes;
	}

	public static int[] getCachedR() {
		return cachedR;
	}

	public static int getBackgroundRes() {
		return backgroundRes;
	}

	public static Bitmap shareBitmap;

	private static int[] cachedR;

	public static void init(Context context, BitmapDrawable bmd, String appId_qq, String appId_weixin,
			String appId_weibo) {
		// Keeps the application context rather than the caller's, so the stored reference is not
		// tied to one activity.
		appContext = context.getApplicationContext();
		// Must come before the two saves below, since both name their storage after appName.
		setAppNameByWeixin(appId_weixin);
		// Writes whatever shareResIds holds at this moment, so the host must fill that array
		// before calling init.
		saveShareRes(context, ShareConfig.shareResIds);
		// bmd is dereferenced inside, so it must not be null.
		ShareConfig.saveShareBitmap(bmd);
		appIdQq = appId_qq;
		appIdWeixin = appId_weixin;
		appIdWeibo = appId_weibo;
	}

	private static void saveShareRes(Context context, int[] resIds) {
		SharedPreferences prefs = context.getSharedPreferences("shareDialogR" + appName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		for (int i = 0; i < resIds.length; i++) {
			// Keys are the indexes 0 to 19 as strings and values are decimal strings, e.g. index 3
			// holding 42 is stored as "3" -> "42".
			editor.putString(i + "", resIds[i] + "");
		}
		// commit writes synchronously, so the values are on disk when init returns.
		editor.commit();
	}

	public static int[] loadShareRes() {
		int[] resIds = new int[20];
		SharedPreferences prefs = appContext.getSharedPreferences("shareDialogR" + appName, Context.MODE_APPEND);
		for (int i = 0; i < 20; i++) {
			String value = prefs.getString(i + "", "");
			// Reading stops at the first missing key, and the remaining slots stay 0.
			if (TextUtils.isEmpty(value)) {
				break;
			}
			// A non-numeric stored value throws NumberFormatException here.
			resIds[i] = Integer.valueOf(value);
		}
		return resIds;
	}

	public static boolean isNetworkAvailable(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (mConnectivity != null) {
				NetworkInfo networkInfo = mConnectivity.getActiveNetworkInfo();
				if (networkInfo != null) {
					// Only the presence of an active network entry is tested, not whether it is
					// connected.
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 生成提示Toast
	 * @param wording 提示信息
	 * @param longDur 持续时间: Toast.LENGTH_SHORT/Toast.LENGTH_LONG
	 */
	public static Toast makeToast(final Context context, final String wording, int longDur) {
		Toast toast = new Toast(context);
		View contentView = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
		TextView wordingTxt = (TextView) contentView.findViewById(R.id.wording);
		wordingTxt.setText(wording);
		toast.setView(contentView);
		toast.setDuration(longDur);
		// wdbuyer centres the toast. Every other appName puts it at the bottom, raised by 100 dp
		// converted to pixels.
		if (appName.equals("wdbuyer")) {
			toast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, DensityUtils.dipToPx(context, 100.0F));
		}
		return toast;
	}

	/**
	 * 缩放图片
	 */
	public static Bitmap scaleBitmap(Bitmap orgBit, int maxWidth) {
		Bitmap newBitmap = orgBit;
		// 图片宽度大于maxWidth，需要缩放
		if (orgBit.getWidth() > maxWidth) {
			try {
				// Height keeps the aspect ratio with integer division: 1200x900 with maxWidth 600
				// gives 600x450.
				newBitmap = Bitmap.createScaledBitmap(orgBit, maxWidth, orgBit.getHeight() * maxWidth / orgBit.getWidth(),
						true);
			} catch (Exception e) {
				// A scaling failure still yields the original bitmap.
				newBitmap = orgBit;
			}
		}
		return newBitmap;
	}

	/**
	 * bitmap转为byte
	 */
	public static byte[] bitmapToBytes(Bitmap bm) {
		if (bm == null) {
			return null;
		} else {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument has no effect and the output size is not
			// bounded.
			bm.compress(Bitmap.CompressFormat.PNG, 100, output);
			return output.toByteArray();
		}
	}

	//图片压缩到一定大小(kb)
	public static byte[] compressToKb(Bitmap bitmap, double maxSize) {
		//将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The first pass uses quality 90, and the loop then retries at 80, 70 and so on down to 0.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);

		//判断bitmap占用空间是否大于允许最大空间 如果大于则压缩 小于则不压缩
		int quality = 80;
		// Size is compared in whole kilobytes by integer division, so 150000 bytes counts as 146.
		// After the quality-0 pass, quality is -10 and the loop ends even if the result is still
		// over maxSize.
		while ((baos.toByteArray().length / 1024) > maxSize && quality >= 0) {
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			quality -= 10;
		}
		return baos.toByteArray();
	}

	/**
	 * 复制分享链接
	 * @param clickUrl
	 */
	public static void copyShareLink(Context context, final String clickUrl) {
		// A null or empty URL does nothing and shows no toast.
		if (!TextUtils.isEmpty(clickUrl)) {

			ClipboardManager mClipBoard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			mClipBoard.setText(fixJumpUrl(clickUrl + "&wfr=copyURL"));
			ShareConfig.makeToast(context, "成功复制链接", Toast.LENGTH_SHORT).show();
		}
	}

	public static boolean saveFile(String dir, String filename, byte[] data) {
		// Overwrites any existing file.
		return saveFile(dir, filename, data, false);
	}

	public static boolean saveFile(String dir, String filename, byte[] data, boolean append) {
		boolean result = false;
		// An empty or null dir or filename is only logged, and the method returns false.
		if (!TextUtils.isEmpty(dir) && !TextUtils.isEmpty(filename)) {
			// The mkdirs result is not checked, so a failure surfaces as an exception from the
			// stream below.
			ShareConfig.createDir(dir);
			FileOutputStream fos = null;
			try {
				File f = new File(dir, filename);
				fos = new FileOutputStream(f, append);
				fos.write(data);
				fos.flush();
				result = true;
			} catch (Exception e) {
				logger.errorWithThrowable("save data to file error", e);
			} finally {
				// Close errors are swallowed, so the result reflects only the write and flush.
				try {
					if (fos != null) {
						fos.close();
					}
				} catch (Exception ignore) {
				}
			}
		} else {
			logger.error("can't save data to file，filename or dir is null，please check， dir[" + dir + "]-filename["
					+ filename + "]");
		}

		return result;
	}

	public static void createDir(String dir) {
		File target = new File(dir);
		if (!target.exists()) {
			target.mkdirs();
		}
	}

	public static String fixJumpUrl(String clickUrl) {
		int ampersands = countOccurrences(clickUrl, "&");
		int questionMarks = countOccurrences(clickUrl, "?");
		// Only exactly one '&' and no '?' triggers the rewrite. "a?b=1&wfr=copyURL" has a '?' and
		// is returned unchanged.
		if (ampersands == 1 && questionMarks == 0) {
			//需要修改
			StringBuilder builder = new StringBuilder(clickUrl);
			return builder.replace(builder.indexOf("&"), builder.indexOf("&") + 1, "?").toString();
		}
		return clickUrl;
	}

	public static int countOccurrences(String str, String other) {

		int count = 0;
		if (!(str.indexOf(other) == -1)) {
			while (!(str.indexOf(other) == -1)) {
				count++;
				// Counts non-overlapping matches by cutting the string after each one, so "a&b&c"
				// with "&" gives 2.
				str = str.substring(str.indexOf(other) + other.length());
			}
		}
		return count;

	}

	//保存share图片到本地
	public static void saveShareBitmap(BitmapDrawable bmd) {
		// The picture goes to shareModule under the SD root and is named after appName, which is
		// where decodeBitmapFile looks for it.
		String sdRoot = StorageUtils.getSdCardRoot();
		String dir = sdRoot + File.separator + "shareModule";
		saveFile(dir, ShareConfig.appName, StorageUtils.getBitmapBytes(bmd.getBitmap()));
	}

	//读取存储的bitmap
	public static Bitmap decodeBitmapFile(String dir, String fileName) {
		Bitmap bitmap = null;
		try {
			File file = new File(dir, fileName);
			if (file.exists()) {
				// Returns null if the file is missing or cannot be decoded.
				bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			}
		} catch (Exception e) {
			//ignore
		}
		return bitmap;
	}

	private static void setAppNameByWeixin(String appId_weixin) {
		// Each listed Weixin app id maps to one appName. Anything else, null included, gives
		// "unknown".
		if (TextUtils.equals("YOUR_WEIXIN_APP_ID_1", appId_weixin)) {
			appName = "fenvolin";
		} else if (TextUtils.equals("YOUR_WEIXIN_APP_ID_2", appId_weixin)) {
			appName = "banjia";
		} else if (TextUtils.equals("YOUR_WEIXIN_APP_ID_3", appId_weixin)) {
			appName = "global";
		} else if (TextUtils.equals("YOUR_WEIXIN_APP_ID_4", appId_weixin)) {
			appName = "wdbuyer";
			// Only this branch sets backgroundRes, and the other branches leave its earlier value.
			backgroundRes = R.color.share_dialog_transparent;
		} else if (TextUtils.equals("YOUR_WEIXIN_APP_ID_5", appId_weixin)) {
			appName = "brand";
		} else if (TextUtils.equals("wx......", appId_weixin)) {
			appName = "campus";
		} else {
			appName = "unknown";
		}
	}

	public static String toHttp(String url) {
		return url.replace("https://", "http://");
	}

	/** The picture's url as QQ takes it (http); a share without a picture has none. */
	public static String toImageUrl(String url) {
		// A null or empty url is returned as given without calling toHttp.
		return TextUtils.isEmpty(url) ? url : toHttp(url);
	}
}
