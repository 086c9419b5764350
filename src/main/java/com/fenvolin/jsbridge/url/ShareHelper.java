/*
 * Shows a share dialog for content described in JSON and hands the chosen target to ShareLauncher.
 * share stores the caller's listener in a static field, parses title, content, cmd and url into
 * the singleton, and builds the dialog from ShareConfig's share types. Picking an item calls
 * doShare, which registers the static shareCallback so the sharing library's results reach that
 * listener. Because the listener and the parsed fields are shared, a new share call replaces what
 * an earlier pending share reports to and sends.
 */
package com.fenvolin.jsbridge.url;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tauth.UiError;
import com.qualator.share.ShareLauncher;
import com.qualator.share.util.ShareConfig;
import com.qualator.share.view.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShareHelper {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    public volatile static ShareHelper instance;

    public String title;

    public String content;

    public String cmd;

    public String url;

    public static ShareListener listener;

    public static ShareHelper getInstance(){
        if(instance == null){
            synchronized (ShareHelper.class){
                if(instance == null){
                    instance = new ShareHelper();
                }
            }
        }
        return instance;
    }

    public void share(final Context context, JSONObject jsonObject, ShareListener shareListener){
        listener = shareListener;
        dialogItemListener = new ShareDialog.ShareListener() {
            @Override
            public void onShareSelected(int shareType) {
                doShare(context, shareType);
            }
        };
        // shareListener must be non-null here, since the data-error path calls it without a check.
        if(!parseParams(jsonObject)){
            listener.onError("DATA_ERROR");
        } else{
            List<ShareDialog.ShareItem> shareItems = new ArrayList<>();
            int[] initShareTypeItems = ShareConfig.getShareTypes();
            // When ShareConfig gives no types, the dialog falls back to a fixed list of five type
            // codes in this order.
            if(initShareTypeItems != null && initShareTypeItems.length > 0) {
                for(int shareType: initShareTypeItems) {
                    shareItems.add(ShareDialog.getShareItem(shareType));
                }
            } 
            else {
                shareItems.add(ShareDialog.getShareItem(4));
                shareItems.add(ShareDialog.getShareItem(5));
                shareItems.add(ShareDialog.getShareItem(2));
                shareItems.add(ShareDialog.getShareItem(3));
                shareItems.add(ShareDialog.getShareItem(1));
            }

            ShareDialog.ShareItem[] shareItemList = shareItems.toArray(new ShareDialog.ShareItem[shareItems.size()]);
            ShareDialog dialog = new ShareDialog(context,shareItemList, dialogItemListener, 4);
            dialog.show();
        }
    }

    private void doShare(Context context, int type){
        // One specific configured app name selects the reporting variant, which also passes "h5",
        // an empty string and cmd again.
        if(ShareConfig.appName.equals("wdbuyer")){
            ShareLauncher.withCallback(shareCallback);
            ShareLauncher.shareWithReport(context,title,content,url,cmd,type,"h5","",cmd);
        }else{
            ShareLauncher.withCallback(shareCallback);
            ShareLauncher.share(context,title,content,url,cmd,type);
        }
    }

    public boolean parseParams(JSONObject jsonObject){
        // optString yields an empty string for absent keys, and parsing fails only when all four
        // are empty. Example: {"title":"A"} passes, with content and cmd replaced by a single
        // space and url left empty.
        title = jsonObject.optString("title");
        content = jsonObject.optString("content");
        cmd = jsonObject.optString("cmd");
        url = jsonObject.optString("url");
        if(isParamsEmpty(title,content,cmd,url)){
            return false;
        }
        if(TextUtils.isEmpty(title)){
            title = " ";
        }
        if(TextUtils.isEmpty(content)){
            content = " ";
        }
        if(TextUtils.isEmpty(cmd)){
            cmd = " ";
        }
        return true;
    }

    private boolean isParamsEmpty(String title, String content, String cmd, String url){
        return TextUtils.isEmpty(cmd) && TextUtils.isEmpty(title)
                && TextUtils.isEmpty(content) && TextUtils.isEmpty(url);
    }

    public interface ShareListener{
        public void onSuccess();
        public void onError(String msg);
    }

    public static ShareDialog.ShareListener dialogItemListener;

    /**
     * onResult and onComplete both count as success, and onError and onFailure(UiError) forward
     * the error message; cancel and the other events do not reach the listener.
     */
    public static com.qualator.share.sharer.ShareListener shareCallback = new com.qualator.share.sharer.ShareListener(){

        @Override
        public void onReady() {

        }

        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailure() {

        }

        @Override
        public void onResult(Object o) {
            if(listener != null){
                listener.onSuccess();
            }
        }

        @Override
        public void onError(UiError uiError) {
            if(listener != null){
                listener.onError(uiError.errorMessage);
            }
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onComplete(Object o) {
            if(listener != null){
                listener.onSuccess();
            }
        }

        @Override
        public void onFailure(UiError uiError) {
            if(listener != null){
                listener.onError(uiError.errorMessage);
            }
        }
    };
}
