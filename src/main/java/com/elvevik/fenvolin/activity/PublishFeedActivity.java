package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.dialog.LoadingDialog;
import com.elvevik.fenvolin.model.FeedItem;
import com.elvevik.fenvolin.model.LocationInfo;
import com.elvevik.fenvolin.stats.Analytics;
import com.elvevik.fenvolin.stats.StatsEvent;
import com.elvevik.fenvolin.request.PublishTask;
import com.elvevik.fenvolin.util.NetUtil;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.TextLengthFilter;
import com.fenvolin.net.error.ErrorInfo;
import com.fenvolin.lib.log.DebugConfig;
import com.fenvolin.lib.util.NetworkUtils;
import com.fenvolin.weishop.upload.UploadImageTask;
import com.fenvolin.weishop.upload.UploadListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 *发布晒单
 */
public class PublishFeedActivity extends BaseActivity implements TextWatcher,View.OnClickListener,UploadListener{
    private String imagePath;
    private float ratio = 1;
    private TextLengthFilter lengthFilter;
    ImageView imageView;
    private EditText contentEdit;
    private TextView countText;
    private String tags,productId;
    private LoadingDialog loadingDialog;

    private final static int MSG_PUBLISH = 1;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.publish_feed_ar);
		Intent intent = getIntent();
		imagePath = intent.getStringExtra("image");
		ratio = intent.getFloatExtra("ratio",1);
		tags = intent.getStringExtra("tags");
		productId = intent.getStringExtra("product_id");
        findViewById(R.id.back_button).setOnClickListener(backClickListener);
        findViewById(R.id.button_submit).setOnClickListener(this);
        contentEdit = (EditText) findViewById(R.id.content);
        contentEdit.addTextChangedListener(this);
        lengthFilter = new TextLengthFilter(this,280);
        contentEdit.setFilters(new InputFilter[]{lengthFilter});
        imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageBitmap(decodeSampledBitmap(4));
        countText = (TextView) findViewById(R.id.count_text);
        countText.setText(getString(R.string.share_count_hint,140));
        startLocating();
        new Handler().postDelayed(new DelayedLocateTask(this), 500);
	}

    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
    	case R.id.button_submit:
    		submit();
    		break;
        default:
            break;
    	}
    }

    private void showLoading(String msg ){
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setOnKeyListener(new DialogKeyListener(this));
        }
        loadingDialog.showWithMessage(msg);
    }

    private void dismissLoading(){
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    private void submit(){
    	if(!NetworkUtils.isNetworkAvailable(this)){
    		AppUtil.makeToast(this, "联网失败", Toast.LENGTH_SHORT).show();
    		return;
    	}
        showLoading("正在提交，请稍后...");
        UploadImageTask task = new UploadImageTask(new File(imagePath), this, null);
        task.start();
    }

    private void publish(String screenShotUrl, String thumbnailUrl){
        try {
            Message msg = getRequestHandler().obtainMessage(MSG_PUBLISH);
            Map<String, String> params = new HashMap<String,String>();
            //组装图片
            JSONArray picArray = new JSONArray();
            JSONObject pic = new JSONObject();
            pic.put("url", screenShotUrl);
            pic.put("thumbnail", thumbnailUrl);
            pic.put("ratio", ratio);
            pic.put("tags", new JSONArray(tags));
            picArray.put(pic);

            params.put("type","0");
            params.put("content",contentEdit.getText().toString());
            params.put("product_id",productId);
            params.put("pics", picArray.toString());

            //地址处理
            LocationInfo location = this.location;
            if(this.location == null){
                TencentLocationManager manager = TencentLocationManager.getInstance(this);
                TencentLocation tencentLocation = manager.getLastKnownLocation();
                if(tencentLocation != null && Math.abs(System.currentTimeMillis() - tencentLocation.getTime()) < 10 * 60 * 1000){
                    location = new LocationInfo();
                    location.latitude = tencentLocation.getLatitude();
                    location.longitude = tencentLocation.getLongitude();
                }
            }
            if(location != null){
                JSONObject jsonPlace = new JSONObject();
                jsonPlace.put("lng", location.longitude);
                jsonPlace.put("lat", location.latitude);
                params.put("place", jsonPlace.toString());
            }

            //发布
            PublishTask task = new PublishTask(this, params, msg);
            task.execute();
        } catch (Exception e){
            LOG.errorWithThrowable("publish feed error",e);
            dismissLoading();
            AppUtil.makeToast(this, "发布失败，请稍后重试。", Toast.LENGTH_SHORT).show();
        }
    }




    @Override
        public void onRequestSuccess(int msgId, Object data) {
            if(msgId == MSG_PUBLISH){
                FeedItem item = (FeedItem) data;
                showPublishResult(item);
            }
        }

        @Override
        public void onRequestFailed(int msgId, ErrorInfo error) {
            dismissLoading();
            if(error != null && NetUtil.isServerError(error.getCode())){
                AppUtil.makeToast(this,error.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                AppUtil.makeToast(this, "发布失败，请稍后重试。", Toast.LENGTH_SHORT).show();
            }
        }

        private void showPublishResult(final FeedItem item){
            reportLogInfos();
            dismissLoading();
            AppUtil.makeToast(this, "发布成功", Toast.LENGTH_SHORT).show();

            //发送广播
            finish();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data",item);
            AppUtil.notifyBroadcast("com.fenvolin.action.feed_publis_success",bundle);
        }

    private void reportLogInfos() {
        try {
            Intent intent = getIntent();
            List<LogInfo> logInfos = (List<LogInfo>) intent.getSerializableExtra("logInfos");
            if(logInfos != null) {
                for(LogInfo logInfo : logInfos) {
                    Analytics.onEvent(this, new StatsEvent(
                            "CLICK",
                            logInfo.logType,
                            logInfo.productId,
                            "addfeedsuccessfully"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private Bitmap decodeSampledBitmap(int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(imagePath, options);
    }

	@Override
	protected void onDestroy() {
        dismissLoading();
        stopLocating();
		super.onDestroy();
	}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        float count = (280 - lengthFilter.getLength())/2f + 0.5f;
        int size = (int) count;
        if(s.length() == 0){
            size = 140;
        }
        countText.setText(getString(R.string.share_count_hint, size));
    }


    @Override
    public void onUploadSuccess(String screenShot,String thumbnail, Object userData) {
        publish(screenShot,thumbnail);
    }

    @Override
    public void onUploadFailed(Object userData) {
        dismissLoading();
        AppUtil.makeToast(this,"图片上传失败，请稍后重试。", Toast.LENGTH_SHORT).show();
    }

    /********************** 获取用户当前地理位置信息                          **********************/

    private TencentLocationManager locationManager;
    private LocationUpdateListener locationListener;
    private LocationInfo location;

    final boolean startLocating(){
        if(locationManager == null && locationListener == null){
            if(locationManager == null){
                locationManager = TencentLocationManager.getInstance(this);
            }
            if(locationListener == null){
                locationListener = new LocationUpdateListener(this);
            } else {
                locationManager.removeUpdates(locationListener);
            }
            TencentLocationRequest request = TencentLocationRequest.create().setRequestLevel(0);
            try {
                locationManager.setCoordinateType(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            locationManager.requestLocationUpdates(request, locationListener, Looper.getMainLooper());
            if(DebugConfig.isDebug()){
                LOG.debug("start get location");
            }
            return true;
        }
        return false;
    }

    final void onLocationUpdated(TencentLocation location){
        stopLocating();
        this.location = new LocationInfo();
        this.location.latitude = location.getLatitude();
        this.location.longitude = location.getLongitude();
        if(DebugConfig.isDebug()){
            LOG.debug("get location success,"+this.location);
        }
    }

    final void onLocationFailed(int error, String reason){
        if(DebugConfig.isDebug()){
            LOG.debug("get location fail,"+error+","+reason);
        }
        stopLocating();
    }

    private void stopLocating(){
        if(locationManager != null && locationListener != null){
            locationManager.removeUpdates(locationListener);
            locationListener = null;
            locationManager = null;
            if(DebugConfig.isDebug()){
                LOG.debug("end get location");
            }
        }
    }
}
