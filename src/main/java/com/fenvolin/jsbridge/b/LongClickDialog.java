/*
 * Shows a centred list dialog of action labels for a long press in a web page, and hands the
 * chosen label to a subclass through onActionSelected. The constructor fills the label list,
 * inflates the layout and builds the adapter and click handling. decodeQrCode can then load an
 * image by URL, scan it for a QR code and, if one is found, add a recognition action to the open
 * list. It also keeps the decoded text in scannedUrl for the subclass.
 */
package com.fenvolin.jsbridge.b;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.internal.util.Predicate;
import com.google.zxing.Result;
import com.fenvolin.jsbridge.R;
import com.fenvolin.jsbridge.url.QrScanner;
import com.qualator.wdimage.imagelib.fetch.CallbackFetcher;
import com.qualator.wdimage.imagelib.fetch.WdFetcherBuilder;
import com.qualator.wdimage.imagelib.listener.ImageLoadListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class LongClickDialog extends Dialog {

    /**
     * Labels used when the caller supplies no actions.
     */
    private static String[] defaultActions = {"分享给朋友", "保存到手机"};
    private static List<String> defaultActionList = Arrays.asList(defaultActions);
    /**
     * The adapter is built directly on this list, so entries added later show up after
     * notifyDataSetChanged.
     */
    private List<String> actionNames = new ArrayList<>();
    private Context context;
    private ArrayAdapter<String> adapter;
    /**
     * Holds the last decoded QR text, and stays empty until a scan succeeds.
     */
    protected String scannedUrl = "";

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public LongClickDialog(Context context, List<String> actionNames) {
        super(context, R.style.WDWebviewLongClickDialog);
        this.context = context;
        // Null or empty input falls back to the defaults; input is copied, so adding the QR action
        // never changes the caller's list.
        if (actionNames == null || actionNames.size() == 0) {
            this.actionNames.addAll(defaultActionList);
        } else {
            this.actionNames.addAll(actionNames);
        }
        // Must come before applyWindowLayout, because setupList looks up the action list in the
        // inflated view.
        setContentView(R.layout.dialog_webview_longclick);
        applyWindowLayout();
    }

    public abstract void onActionSelected(String action);

    public void applyWindowLayout() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);

        setupList();

        // Without an Activity there is no window token, so the dialog is shown as a system alert
        // window instead.
        if (!(context instanceof Activity)) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
    }

    public void setupList() {
        adapter = new ArrayAdapter<String>(context, R.layout.dialog_webview_longclick_item, actionNames);
        ListView listView = (ListView)getWindow().getDecorView().findViewById(R.id.action_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the label, not the position, so subclasses compare against label text;
                // the dialog closes after every pick.
                onActionSelected(adapter.getItem(position));
                dismiss();
            }
        });
    }

    /**
     * Loads the image asynchronously; a failed load only logs, and an image with no QR code leaves
     * the list unchanged.
     */
    public void decodeQrCode(String url) {
        ImageLoadListener listenerSelect = new ImageLoadListener() {
            @Override
            public void onLoadFailure(String url) {
                Log.e("WDWebViewLongClickDialo", "onFetchFailed: " + url);
            }

            @Override
            public void onLoadSuccess(String url, Bitmap bitmap) {
                // 在这个方法中拿到图片bitmap
                if (bitmap != null && !bitmap.isRecycled()) {
                    Result result = QrScanner.decodeQrCode(bitmap);
                    if (result != null) {
                        addRecognizeAction(result.getText());
                    }
                }
            }

            @Override
            public void onLoadStart(String url) {
            }

            public void onLoadCanceled(String url) {
                Log.e("WDWebViewLongClickDialo", "onCanceled: " + url);
            }
        };
        WdFetcherBuilder.of(Uri.parse(url)).setCallback(listenerSelect).setBehavior(new CallbackFetcher()).build()
                .dispatch();
    }

    /**
     * Each successful scan appends the label again, so decoding twice adds a duplicate entry.
     */
    private void addRecognizeAction(String scannedUrl) {
        this.scannedUrl = scannedUrl;
        actionNames.add("识别二维码");
        adapter.notifyDataSetChanged();
    }
}
