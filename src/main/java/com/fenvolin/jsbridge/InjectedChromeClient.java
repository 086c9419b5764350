/*
 * Handles WebView prompt messages and web file uploads for a hosting Activity. Prompts starting
 * with "hybrid" run through HybridJsBridge, and its result becomes the prompt's return value.
 * Prompts starting with "kdbridge" go to BridgeDispatcher with the stored RequestHandler, and each
 * bridge prompt is logged as a page event first. File choosers from either openFileChooser or
 * onShowFileChooser store their callback, show a camera-or-gallery dialog and start an activity
 * for a result. The host Activity must forward onActivityResult here; it resolves and compresses
 * the picked image and answers the pending callbacks through callBack, which clears them.
 */
package com.fenvolin.jsbridge;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.internal.util.Predicate;
import com.fenvolin.jsbridge.url.ImageUtils;
import com.fenvolin.jsbridge.view.WDWebView;
import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.bean.PageEvent;
import com.qualator.lib.jsbridge.core.BridgeDispatcher;
import com.qualator.lib.jsbridge.handler.RequestHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InjectedChromeClient extends WebChromeClient {
    /**
     * Single-Uri callback from openFileChooser; while it is set, later openFileChooser requests
     * are ignored.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Array callback from onShowFileChooser, cleared after its one answer in callBack.
     */
    private ValueCallback<Uri[]> mUploadCallbacks;
    private WebChromeClient.FileChooserParams mFileChooserParams;

    public static final int FILE_CHOOSER_RESULT_CODE = 1;
    /**
     * Request codes compared in onActivityResult and also handed to the configured interceptor or
     * event handler.
     */
    private static final int REQ_CAMERA = 2;
    private static final int REQ_CHOOSE = 3;
    /**
     * File URI the camera writes to, and the URI delivered for a camera result.
     */
    Uri cameraUri;
    private final String TAG = "InjectedChromeClient";
    String imagePaths;
    private AlertDialog mAlertDialog;
    private HybridJsBridge mJsCallJava;
    private Context mContext;
    /**
     * Target of image compression, a new millisecond-named .jpg in ImageUtils' temp dir, chosen
     * when a dialog item is clicked.
     */
    private String compressFilePath;
    private RequestHandler mRequestHandler;

    /**
     * Build.MODEL values for which image picking is refused; both constructors add the same single
     * entry.
     */
    private List<String> mDeviceBlackList = new ArrayList<String>();

    private long mStartTime;

    /**
     * True once a dialog item was clicked, so the dismissal that follows does not cancel the
     * upload; onActivityResult resets it.
     */
    private boolean isShown;
    private WDWebView.OnProgressListener mOnProgressChangeListener;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public InjectedChromeClient(Context context, RequestHandler handler) {
        mJsCallJava = new HybridJsBridge();
        mContext = context;
        mDeviceBlackList.add("SM705");
        mRequestHandler = handler;
    }

    /**
     * Leaves mRequestHandler null until setRequestHandler is called.
     */
    public InjectedChromeClient(Context context) {
        mJsCallJava = new HybridJsBridge();
        mContext = context;
        mDeviceBlackList.add("SM705");
    }

    public void setRequestHandler(RequestHandler mRequestHandler) {
        this.mRequestHandler = mRequestHandler;
    }

    public WDWebView.OnProgressListener getOnProgressChangeListener() {
        return mOnProgressChangeListener;
    }

    public void setOnProgressChangeListener(WDWebView.OnProgressListener onProgressChangeListener) {
        mOnProgressChangeListener = onProgressChangeListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (mOnProgressChangeListener != null) {
            mOnProgressChangeListener.onProgress(view, newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (!TextUtils.isEmpty(message)) {
            if (message.startsWith("hybrid")) {
                trackEvent(message);
                result.confirm(mJsCallJava.handleHybrid(view, message));
                result.cancel();
                return true;
            } else if (message.startsWith("kdbridge")){
                trackEvent(message);
                BridgeDispatcher.getInstance().handleRequest(message, mRequestHandler);
                result.cancel();
                return true;
            }
        }
        return false;
    }

    /**
     * Logs every bridge prompt, with its full message, before it is handled.
     */
    private void trackEvent(String message) {
        PageEvent.PageEventBuilder builder = new PageEvent.PageEventBuilder();
        builder.setEventId(4007);
        builder.setArg1(message);
        WDUT.commitEvent(builder);
    }

    /**
     * Not an override: these overloads match the names that older WebView versions call for file
     * inputs. acceptType is ignored, and only images are offered.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (mUploadMessage == null) {
            mUploadMessage = uploadMsg;
            selectImage();
        }
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        this.openFileChooser(uploadMsg, "");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        this.openFileChooser(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        // A null callback keeps any earlier one. Returning true tells WebView the callback will be
        // answered later.
        if (filePathCallback != null) {
            mUploadCallbacks = filePathCallback;
        }
        mFileChooserParams = fileChooserParams;
        selectImage();
        return true;
    }

    /**
     * Shows a toast when external storage is not mounted, since the camera file is placed there.
     */
    public final boolean checkSDcard() {
        boolean flag = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (!flag) {
            Toast.makeText(mContext, R.string.js_check_sd, Toast.LENGTH_SHORT)
                    .show();
        }
        return flag;
    }

    private boolean isInBlackList() {
        for(String model : mDeviceBlackList){
            if(TextUtils.equals(Build.MODEL, model)){
                return true;
            }
        }

        return false;
    }

    protected final void selectImage() {
        // Each early exit answers the pending callbacks with null, so the page's file input is not
        // left waiting.
        if (!checkSDcard()) {
            callBack(null);
            return;
        }
        if (isInBlackList()) {
            Toast.makeText(mContext, mContext.getString(R.string.not_support), Toast.LENGTH_SHORT).show();
            callBack(null);
            return;
        }
        // Item order fixes the click indices: 0 is the camera and 1 is the gallery.
        String[] selectPicTypeStr = {mContext.getString(R.string.js_camera),
                mContext.getString(R.string.js_gallery)};

        mAlertDialog = new AlertDialog.Builder(mContext).setItems(selectPicTypeStr,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // 相机拍摄
                                openCamera();
                                break;
                            case 1:
                                // 手机相册
                                chosePic();
                                break;
                        }
                        // Set before the dialog's automatic dismissal after the click, so the
                        // dismiss listener below does not cancel.
                        isShown = true;

                        File tempFile = ImageUtils.getTempDir();

                        if (tempFile != null) {
                            // Computed after the intent has started but before its result arrives,
                            // which is when the path is used; the name looks like "<millis>.jpg".
                            File compressFile = new File(tempFile, System.currentTimeMillis() + ".jpg");
                            if (compressFile != null) {
                                compressFilePath = compressFile.getPath();
                            }

                        }
                    }
                }).show();
        // Attached after show(). A dismissal with no item click, such as back or an outside tap,
        // answers with null.
        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isShown) {
                    callBack(null);
                }
            }
        });
    }

    /**
     * Answers whichever callbacks are pending and clears them, so each is answered once. The array
     * callback gets null, not an empty array, when nothing was picked.
     */
    private void callBack(Uri uri){
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;
        }
        if (mUploadCallbacks != null) {
            if(uri == null){
                mUploadCallbacks.onReceiveValue(null);
            } else {
                mUploadCallbacks.onReceiveValue(new Uri[]{uri});
            }
            mUploadCallbacks = null;
        }
    }

    private void openCamera() {
        // The photo target is kd_temp under external storage with a millisecond name, for example
        // .../kd_temp/<millis>.jpg.
        imagePaths = Environment.getExternalStorageDirectory().getPath()
                + "/kd_temp/"
                + System.currentTimeMillis() + ".jpg";
        File vFile = new File(imagePaths);
        if (!vFile.exists()) {
            File vDirPath = vFile.getParentFile();
            // mkdir creates only the kd_temp level itself.
            vDirPath.mkdir();
        } else {
            // An existing file of the same name is deleted so the capture starts fresh.
            if (vFile.exists()) {
                vFile.delete();
            }
        }
        cameraUri = Uri.fromFile(vFile);
        // A configured interceptor takes over the capture with cameraUri and REQ_CAMERA; otherwise
        // the system camera intent is started.
        if (JsBridgeConfig.getInstance().getInterceptor() != null) {
            JsBridgeConfig.getInstance().getInterceptor().onImage(null, cameraUri, REQ_CAMERA);
        } else {
            openCamera(cameraUri);
        }
    }

    private void openCamera(Uri uri) {
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Only an Activity context can start the camera for a result; with any other context
        // nothing is launched.
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(openCameraIntent, REQ_CAMERA);
        }
    }

    /**
     * Registers the photo in MediaStore and compresses a copy to compressFilePath.
     * onActivityResult still delivers cameraUri, the uncompressed file.
     */
    private void afterOpenCamera() {
        File f = new File(imagePaths);
        if (f != null && f.exists()) {
            addImageGallery(f);
            ImageUtils.compressImage(f.getPath(), compressFilePath);

        }
    }

    /**
     * Inserts a row with the file path and the image/jpeg type into external images; failures are
     * printed and ignored.
     */
    private void addImageGallery(File file) {
        try {
            boolean sdCardExist = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
            if (sdCardExist) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                mContext.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void chosePic() {
        // A configured event handler receives REQ_CHOOSE and handles picking instead of the
        // gallery intent.
        if (JsBridgeConfig.getInstance().getEventHandler() != null) {
            JsBridgeConfig.getInstance().getEventHandler().onProgress(null, REQ_CHOOSE);
        } else {
            openGallery();
        }
    }

    private void openGallery() {
        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // "android.intent.action.GET_CONTENT"
        String IMAGE_UNSPECIFIED = "image/*"; // 开起图片的file expolor
        innerIntent.setType(IMAGE_UNSPECIFIED); // 查看类型
        Intent wrapperIntent = Intent.createChooser(innerIntent, null);

        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(wrapperIntent, REQ_CHOOSE);
        }
    }

    /**
     * Resolves the picked content to a local image path, compresses it into compressFilePath and
     * returns a file URI of the result. It returns null, with a toast, when no usable image path
     * is found.
     */
    private Uri afterChosePic(Intent data) {
        Uri uri = null;
        if (data != null && data.getData() != null) {
            String[] proj = {MediaStore.Images.Media.DATA};
            String path = null;
            Cursor cursor = null;
            Uri dataUri = data.getData();

            if (dataUri != null) {
                String uriString = dataUri.toString();
                if (!TextUtils.isEmpty(uriString) && uriString.startsWith("file")) {
                    path = Uri.decode(uriString).replace("file://", "");
                }
            }

            if (mContext instanceof Activity) {
                Activity activity = ((Activity) mContext);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    cursor = activity.getContentResolver().query(data.getData(), proj,
                            null, null, null);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Document URIs from the KitKat picker need the media id lookup in getCursor.
                    // Other content URIs are queried directly for the DATA column.
                    if (DocumentsContract.isDocumentUri(activity, dataUri)) {
                        cursor = getCursor(proj, dataUri);
                    } else {
                        cursor = activity.getContentResolver().query(data.getData(), proj,
                                null, null, null);
                    }
                }

                if (!TextUtils.isEmpty(path)) {

                } else if (cursor == null) {
                    Toast.makeText(mContext, R.string.js_check_file, Toast.LENGTH_SHORT).show();
                    return null;
                } else {
                    // Throws when the provider lacks the DATA column, and the exception propagates
                    // out of onActivityResult.
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    boolean isNotEmpty = cursor.moveToFirst();
                    if (isNotEmpty) {
                        path = cursor.getString(column_index);
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.not_support), Toast
                                .LENGTH_SHORT).show();
                    }
                }

                // Only paths with an image extension pass. A path equal to compressFilePath is
                // used as is; any other path is compressed into it.
                if (path != null && isImage(path)) {
                    File newFile = null;
                    if (!TextUtils.equals(path, compressFilePath)) {
                        newFile = ImageUtils.compressImage(path, compressFilePath);
                    } else {
                        newFile = new File(path);
                    }
                    if (newFile == null) {
                        Toast.makeText(mContext, mContext.getString(R.string.not_support), Toast.LENGTH_SHORT).show();
                    } else {
                        uri = Uri.fromFile(newFile);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.js_check_file), Toast
                            .LENGTH_SHORT).show();
                    Log.e(TAG, "upload file path:" + path);
                    try {
                        if (cursor != null) {
                            cursor.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return uri;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private Cursor getCursor(String[] proj, Uri uri) {
        Cursor cursor = null;
        try {
            String wholeID = DocumentsContract.getDocumentId(uri);
            if (!TextUtils.isEmpty(wholeID)) {
                String[] array = wholeID.split(":");
                if (array != null && array.length > 1) {
                    String id = array[1];
                    cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj,
                            MediaStore.Images.Media._ID + "=?", new String[]{id}, null);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * 是否是图片
     */
    private boolean isImage(String path) {
        boolean ret = false;
        if (!TextUtils.isEmpty(path)) {
            String[] arry = {"png", "jpg", "jpeg", "webp", "jpe"};
            // A suffix test on the lowercased path, so "/a/B.JPG" passes and "/a/b.gif" does not.
            String temp = path.toLowerCase();
            for (String s : arry) {
                if (temp.endsWith(s)) {
                    ret = true;
                    break;
                }
            }

        }

        return ret;
    }

    /**
     * 上传结果回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Uri uri = null;
        // Reset so that a later dialog dismissal without a click cancels again.
        isShown = false;
        if (resultCode != Activity.RESULT_OK) {
            callBack(null);
            return;
        }
        // With nothing pending there is nobody to answer, and callBack(null) does nothing.
        if (mUploadMessage == null && mUploadCallbacks == null) {
            callBack(null);
            return;
        }

        if (requestCode == REQ_CAMERA) {
            afterOpenCamera();
            uri = cameraUri;
        } else if (requestCode == REQ_CHOOSE) {
            uri = afterChosePic(intent);
        }

        callBack(uri);
    }
}
