/*
 * Runs a camera barcode scanner and acts on what it reads. The camera opens only once the activity
 * is resumed and the preview surface exists, whichever comes second, and onPause stops the decode
 * handler, timer and camera driver. A decoded code is classed as one- or two-dimensional and
 * passed to ScanProcessor, whose infotype picks the action: open a link, query a product barcode,
 * jump to an app page, or download content. Replies come back through onRequestSuccess and
 * onRequestFailed keyed by request code 100 or 101, and each of their branches for those codes
 * closes the shared progressDialog.
 */
package com.elvevik.fenvolin.zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.elvevik.fenvolin.dialog.LoadingDialog;
import com.elvevik.fenvolin.scan.ScanProcessor;
import com.elvevik.fenvolin.stat.ExposureEvent;
import com.elvevik.fenvolin.stat.ExposureHelper;
import com.elvevik.fenvolin.request.ProductQuery;
import com.elvevik.fenvolin.request.ProductResult;
import com.elvevik.fenvolin.login.LoginHelper;
import com.elvevik.fenvolin.login.LoginInfo;
import com.elvevik.fenvolin.net.NetworkUtil;
import com.elvevik.fenvolin.util.AppUtil;
import com.fenvolin.jsbridge.zxing.camera.CameraManager;
import com.elvevik.fenvolin.zxing.camera.InactivityTimer;
import com.elvevik.fenvolin.zxing.decode.CaptureHandler;
import com.elvevik.fenvolin.zxing.decode.ScanFormats;
import com.fenvolin.jsbridge.zxing.view.ViewfinderView;
import com.fenvolin.net.error.ErrorInfo;
import com.fenvolin.core.util.ShopCodeHelper;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {


    static final Logger LOG = LoggerFactory.getLogger("barcode");

	private CaptureHandler captureHandler;
	private ViewfinderView viewfinderView;

	private InactivityTimer inactivityTimer;

    LoadingDialog progressDialog;

    /**
     * Together these flags decide who opens the camera: onResume does when the surface already
     * exists, otherwise surfaceCreated does if it arrives while resumed.
     */
    private boolean captureActive;
    private boolean surfaceReady;
    private SurfaceHolder surfaceHolder;
	
	/**
	 * Filled once in onCreate with the QR and one-dimensional formats and handed to every
	 * CaptureHandler this activity creates.
	 */
	private Vector decodeFormats = new Vector();

    /**
     * Holds the scanned text until processScanResult overwrites it with the processor's infocont,
     * so later steps act on the processed value.
     */
    String scanContent;
    int scanType = 0;
    String babyId;
    String taobaoUrl;
    // 扫描得到的原始内容
    private String rawContent;

	Handler resultHandler = new ResultHandler(this);

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_capture);

		CameraManager.init(getApplication());

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        surfaceHolder = ((SurfaceView)findViewById(R.id.preview_view)).getHolder();

		inactivityTimer = new InactivityTimer(this);
		
		// create decode formats for decoding
		decodeFormats.addAll(ScanFormats.QR_CODE_FORMATS);
		decodeFormats.addAll(ScanFormats.ONE_D_FORMATS);

	}

    @Override
	protected void onResume() {
        super.onResume();

        captureActive = true;
        LOG.debug("onResume called");

        if (surfaceReady) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Older Android versions need push buffers for a camera preview surface; newer ones
            // ignore this setting.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

		inactivityTimer.start();
	}

	@Override
    protected void onPause() {
        super.onPause();

        LOG.debug("onPause called");

        captureActive = false;

        dismissProgress();

        // The handler is stopped before the camera driver is closed below, and set to null so
        // getHandler and restartPreview find no handler while paused.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }

        inactivityTimer.cancel();

        ScanProcessor.clear();
		CameraManager.get().closeDriver();
	}

	/**
	 * If opening the driver throws, it returns without creating a handler, so nothing decodes
	 * until the next onResume or surfaceCreated tries again.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}

        LOG.debug("initCamera called");
		if (captureHandler == null) {
			captureHandler = new CaptureHandler(this, decodeFormats, null);
		} else {
            // A running handler is stopped first so only one decode handler works at a time.
            captureHandler.quitSynchronously();
			captureHandler = new CaptureHandler(this, decodeFormats, null);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
        LOG.info("surfaceCreated called, isCaptureActive=" + captureActive);
        if (captureActive) {
            initCamera(holder);
        }
        // Set after the check so a later onResume opens the camera directly; surfaceDestroyed
        // clears it, but the camera is closed only in onPause.
        surfaceReady = true;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
        LOG.info("surface destroyed");
        surfaceReady = false;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return captureHandler;
	}

    public void drawViewfinder() {
        viewfinderView.reset();
    }

	/**
	 * A valid barcode has been found, so process the result.
	 * 
	 * @param rawResult The contents of the barcode.
	 */
	public void onDecodeSuccess(Result rawResult, Bitmap barcode) {
        if (inactivityTimer != null) {
            inactivityTimer.cancel();
        }
        BarcodeFormat format = rawResult.getBarcodeFormat();
        scanContent = rawResult.getText();
        LOG.debug("scan finished, barcodeFormat=" + format + ", scanContent=" + scanContent);

        // Formats in neither set keep type 0; this decode path always passes true, so links may be
        // confirmed.
        scanType = 0;
        if (ScanFormats.ONE_D_FORMATS.contains(format)) {
            scanType = 1;
        } else if (ScanFormats.QR_CODE_FORMATS.contains(format)) {
            scanType = 2;
        }
        processScanResult(true);
    }

    public void processScanResult(boolean needConfirm) {
        // Keeps the scanned text before scanContent is replaced by the processor's result; case 2
        // sends it along.
        rawContent = new String(scanContent);
        LOG.debug("begin to invoke processor, scanType=" + scanType + ", scanContent=" + scanContent);
        JSONObject result = ScanProcessor.process(this, scanType, scanContent);
        LOG.info("invoke processor finished, result=" + result);

        if (result == null) {
            AppUtil.makeToast(this, "扫描失败，请保证网络通畅，再试一次！", Toast.LENGTH_SHORT).show();
            Handler handler = new Handler();
            // On a null result, scanning restarts after one second through RestartPreviewRunnable.
            handler.postDelayed(new RestartPreviewRunnable(this), 1000);
        } else {
            viewfinderView.setResultMode(true);

            int resultType = 0;

            // If infotype is missing, resultType stays 0 and the result is handled as a link; if
            // infocont is missing, scanContent keeps the scanned text.
            try {
                resultType = result.getInt("infotype");
                scanContent = result.getString("infocont");

            } catch (JSONException e) {
                LOG.error("failed to parse deal result, " + e);
            }

            LOG.info("resultType=" + resultType + ", scanContent=" + scanContent + ", handleOnce=" + needConfirm);

            switch (resultType) {
            case 0:
                // 链接
                scanContent = NetworkUtil.trimUrl(scanContent);
                LOG.info("after triming the url=" + scanContent);
                // Only this branch lets the resolver show a confirmation, and even here not when
                // the trimmed text is not a valid URL.
                if (needConfirm) {
                    UrlResolver resolver = new UrlResolver(this, scanContent);
                    resolver.setCallback(new UrlCallback(this, needConfirm, resolver));
                    // 不是有效链接的，直接打开，无需确认
                    if (!NetworkUtil.isValidUrl(scanContent)) {
                        resolver.setShowConfirm(false);
                    }
                    resolver.start();
                } else {
                    openBrowser(scanContent);
                }
                break;
            case 1:
                // 商品条码
                progressDialog = new LoadingDialog(this);
                progressDialog.setMessage("商品条码：" + scanContent + "\n\n正在查询商品信息……");
                queryProduct(scanContent);
                break;
            case 2:
                // add baobao's incoding bar code to taobaoH5,and open taobaoH5
                try {
                    // The raw scan is URL-encoded before being appended, so a space in it becomes
                    // a plus sign; UTF-8 is always supported, so the catch does not run in
                    // practice.
                    scanContent += "&taobaoh5=" + URLEncoder.encode(rawContent, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }

                if (!AppUtil.jumpToAppPage(this, scanContent, "")) {
                    AppUtil.makeToast(this, "无法处理该链接，请重新扫描", Toast.LENGTH_SHORT).show();
                }

                // Scanning resumes after one second whether or not the page jump succeeded.
                new Handler().postDelayed(new ResumeScanRunnable(this), 1000);
                break;
            case 3:
                if (needConfirm) {
                    UrlResolver resolver = new UrlResolver(this, scanContent);
                    resolver.setCallback(new SimpleUrlCallback(this, resolver));
                    resolver.start();
                } else {
                    openBrowser(scanContent);
                }
                break;
            case 4:
                // it's a download link
                downloadContent(scanContent);
                break;
            default:
                break;
            }

            // Reported for every non-null result, unknown types included, and the event carries
            // the processed scanContent.
            String barType = (scanType == 2) ? "dim2" : "bar";
            ExposureEvent event = new ExposureEvent("SCANECODE", barType, scanContent, "");
            ExposureHelper.report(this, event);
        }
    }

    /**
     * Does nothing while no handler exists, for example while paused.
     */
    public void restartPreview() {
        if (captureHandler != null) {
            Message message = Message.obtain(captureHandler, R.id.restart_preview, null);
            captureHandler.sendMessage(message);
        }
    }

    private void openBrowser(String urlString) {
        urlString = NetworkUtil.trimUrl(urlString);
        // Text that is still not a valid URL after trimming is dropped without feedback.
        if (NetworkUtil.isValidUrl(urlString)) {
            AppUtil.openExternalBrowser(this, urlString);
        }
    }

    private void queryProduct(String barcode) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("code", barcode);
        params.put("path", "BARCODE");
        // Request code 100 routes the reply to the product branches of onRequestSuccess and
        // onRequestFailed.
        Message message = getRequestHandler().obtainMessage(100);
        new ProductQuery(this, (Map)params, message).execute();
    }

    private void downloadContent(String url) {
        LOG.debug("begin download content, url=" + url);
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage("正在加载...");
        new ContentDownloader(this, url).start();
    }

	/**
	 * Also serves as the failure path for every request code other than 100 in onRequestFailed.
	 */
	final void onDownloadFailed(String msg) {
	    LOG.error(msg);
	    dismissProgress();
	}

    @Override
    public void onRequestSuccess(int what, Object data) {
        super.onRequestSuccess(what, data);

        if (what == 100) {

            ProductResult result = (ProductResult) data;
            // A missing or empty item list is treated like a failed query and falls back to the
            // detail view.
            if (result == null || result.items == null || result.items.size() == 0) {
                showBabyDetailFallback();
            } else {
                dismissProgress();
                Intent intent = new Intent();
                intent.setClassName(this, "com.elvevik.fenvolin.activity.BarcodeResultActivity");
                intent.putExtra("data", result);
                startActivity(intent);
            }
        } else if (what == 101) {
            dismissProgress();
            Intent intent = new Intent();
            // The item's page is the product page (extra "id").
            intent.setClassName(this, "com.elvevik.fenvolin.activity.ProductDetailActivity");
            intent.putExtra("id", babyId);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestFailed(int what, ErrorInfo info) {
        super.onRequestFailed(what, info);
        if (what == 100) {
            showBabyDetailFallback();
        } else {
            onDownloadFailed("load baby detail error");
            // A null info or code 11 ends with a toast; any other failure opens the web page built
            // from taobaoUrl instead.
            if (info == null || info.getCode() == 11) {
                AppUtil.makeToast(this, "获取商品信息失败，请稍后重试", Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent();
            // The buy page opens in the older web view.
            intent.setClassName(this, "com.elvevik.fenvolin.activity.WebViewActivity");
            intent.putExtra("url", buildTaobaoUrl(taobaoUrl, "", ""));
            startActivity(intent);
        }
    }

    /**
     * The url must already carry a query string, since parameters are appended with a leading
     * ampersand: encryType=1, then the common shop parameters with path set to scene, then reqID
     * and the nickname when logged in. IdentityHashMap compares keys by reference, which acts like
     * a normal map here because each key is a distinct literal.
     */
    private String buildTaobaoUrl(String url, String reqID, String scene) {
        Map<String, String> params = new IdentityHashMap<String, String>();
        params.put("reqID", reqID);
        LoginInfo info = LoginHelper.getLoginInfo(this, "taobao");
        if (info != null && !TextUtils.isEmpty(info.getNick())) {
            params.put("taobaouser", info.getNick());
        }

        String fullUrl = url + "&encryType=1";

        Map<String, String> extParams = ShopCodeHelper.getCommonParams(this);
        extParams.put("path", scene);
        fullUrl = fullUrl + "&" + NetworkUtil.buildQuery(extParams, params);

        return fullUrl;
    }

    private void showBabyDetailFallback() {
        dismissProgress();
        BabyDetailFallback fallback = new BabyDetailFallback(this);
        fallback.load();
        fallback.show();
    }

    /**
     * Clears the field after dismissing, so a second call does nothing.
     */
    void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
