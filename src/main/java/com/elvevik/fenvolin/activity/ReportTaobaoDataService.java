package com.elvevik.fenvolin.activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvevik.fenvolin.daemon.BackgroundExecutor;
import com.elvevik.fenvolin.parser.TaobaoDataParser;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.CacheUtil;
import com.elvevik.fenvolin.util.PrefUtil;
import com.elvevik.fenvolin.util.TaobaoImportStore;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReportTaobaoDataService extends Service {
    private static final Logger logger = LoggerFactory.getLogger(ReportTaobaoDataService.class);

    static final int MESSAGE_REPORT = 100;
    static final int MESSAGE_LOAD = 101;
    private static final String TAG = "report_taobao";

    public static final int DATA_TYPE_SHOP = 0;
    public static final int DATA_TYPE_BABY = 1;
    public static final int DATA_TYPE_CART = 2;
    public static final int DATA_TYPE_IGNOR = 3;

    private static String[] dataTypeArray = new String[]{"shopCollect","productCollect","buyCartURL"}; //数组最后一个item需要注意

    private static int[] type = new int[]{DATA_TYPE_SHOP,DATA_TYPE_BABY,DATA_TYPE_CART};

    private int curIndex = 0;   //表示正在导入的淘宝数据类型，对应dataTypeArray的index
    private int curPage = 1;    //表示正在导入的page，从1开始

    private Looper mServiceLooper;
    private ReportHandler mHandler;
    WebView mWebview;
    private WebViewClient mWebViewClient;

    public ReportTaobaoDataService() {
        mWebViewClient = new ReportWebViewClient(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread thread = new HandlerThread(TAG, Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        mServiceLooper = thread.getLooper();
        mHandler = new ReportHandler(this,mServiceLooper);
        mWebview = new WebView(this);
        mWebview.setWebViewClient(mWebViewClient);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.addJavascriptInterface(new TransferData(this), "handler");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if(intent != null){
            curIndex = 0;
            curPage = 1;
            String address = getDataUrl(dataTypeArray[curIndex],curPage);
            Message msg = mHandler.obtainMessage(MESSAGE_LOAD);
            msg.obj = address;
            mHandler.sendMessage(msg);
            logger.debug("start to report taobao data");
        }
    }

    final void reportTaobaoData(String result){
        if(curIndex == (type.length)){
            closeService();
            return;
        }
        List<TaobaoDataItem> itemList = TaobaoDataParser.parse(
                type[curIndex], result);
        if(itemList == null || itemList.size() == 0){
            if(curIndex == (dataTypeArray.length-1)){
                closeService();
                return;
            }else{
                curIndex++;
                curPage = 1;
            }
        }else{
            saveTaobaoData(type[curIndex], itemList);
            curPage++;
            if(curPage > 1 && "buyCartURL".equals(dataTypeArray[curIndex])){
                curPage = 1;
                curIndex++;
            }
            if(curIndex == dataTypeArray.length){
                closeService();
                return;
            }
        }
        String address = getDataUrl(dataTypeArray[curIndex],curPage);
        Message msg = mHandler.obtainMessage(MESSAGE_LOAD);
        msg.obj = address;
        mHandler.sendMessage(msg);

    }

    private void closeService(){
        stopSelf();
        if(TaobaoImportStore.hasData()){
            PrefUtil.putBoolean(this,"should_import_taobao",true);
        }
        logger.debug("import complete");
    }

    private void saveTaobaoData(int type, List<TaobaoDataItem> itemList){
        if(itemList == null || itemList.size() == 0){
            return;
        }
        List<String> list = new ArrayList<String>();
        for(int i=0;i<itemList.size();i++){
            list.add(itemList.get(i).itemID);
        }
        TaobaoImportStore.save((type == DATA_TYPE_SHOP) ? 1 : 0, list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mServiceLooper.quit();
        mWebview.removeAllViews();
        mWebview.destroy();
        mWebview = null;
        mHandler = null;
    }

    public void onTransferData(String url, String data){
        if(mHandler != null){
            Message msg = mHandler.obtainMessage(MESSAGE_REPORT);
            msg.obj = data;
            msg.sendToTarget();
        }
    }

    final void loadTaobaoData(final String _url){
        if (!TextUtils.isEmpty(_url)) {
            BackgroundExecutor.execute(new LoadUrlTask(this, _url));
        }
        logger.debug("start to load url：" + _url);
    }

    final void printHtml(WebView _webview, final String _url){
        if (_webview != null) {
            try {
                _webview.loadUrl("javascript:window.handler.transferData("
                        + JSONObject.quote(_url) + ",document.body.innerHTML);");
            } catch (Exception e) {
            }
        }
    }

    private String getDataUrl(String tbDataType, int page){
        String url = null;
        if("productCollect".equals(tbDataType)){
            url = getProductFavUrl();
        }else if("shopCollect".equals(tbDataType)){
            url = getShopFavUrl();
        }else if("buyCartURL".equals(tbDataType)){
            url = getCartFavUrl();
        }
        return url.replaceAll("!!",""+page);
    }

    private String getProductFavUrl(){
        final String defaultUrl = "http://h5.m.taobao.com/fav/index.htm#!goods/queryColGood-!!";
        try {
            Context context = AppUtil.getAppContext();
            JSONObject jcontent = CacheUtil.getJson(context, "import_taobao");
            JSONObject pattern = jcontent.optJSONObject("page_pattern");
            String url = pattern.optString("product");
            if(!TextUtils.isEmpty(url)){
                return url;
            }
            return defaultUrl;
        } catch (Exception e) {
            return defaultUrl;
        }
    }

    private String getShopFavUrl(){
        final String defaultUrl = "http://h5.m.taobao.com/fav/index.htm?#!shop/queryColShop-!!";
        try {
            Context context = AppUtil.getAppContext();
            JSONObject jcontent = CacheUtil.getJson(context, "import_taobao");
            JSONObject pattern = jcontent.optJSONObject("page_pattern");
            String url = pattern.optString("shop");
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
            return defaultUrl;
        } catch (Exception e) {
            return defaultUrl;
        }
    }

    private String getCartFavUrl(){
        final String defaultUrl = "http://h5.m.taobao.com/cart/index.htm#cart";
        try {
            Context context = AppUtil.getAppContext();
            JSONObject jcontent = CacheUtil.getJson(context, "import_taobao");
            JSONObject pattern = jcontent.optJSONObject("page_pattern");
            String url = pattern.optString("cart");
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
            return defaultUrl;
        } catch (Exception e) {
            return defaultUrl;
        }
    }

}
