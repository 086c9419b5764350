/*
 * Reads the recommended good from the intent and routes each button tap. Five share buttons map to
 * share channel numbers 1 to 5, each with a source tag. One button finishes the screen, and one
 * opens the Qualator Studio screen with a hint toast.
 */
package com.fenvolin.weishop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.elvevik.fenvolin.activity.QualatorStudioActivity;
import com.elvevik.fenvolin.share.ShareChannel;
import com.elvevik.fenvolin.share.ShareChannelFactory;
import com.elvevik.fenvolin.share.ShareContent;
import com.elvevik.fenvolin.util.ToastUtil;
import com.fenvolin.image.util.EncodeUtil;
import com.fenvolin.weishop.model.GoodsItem;

/**
 * Shown after a good is recommended. It offers sharing the good, going back to recommending, and
 * opening Qualator Studio.
 */
public class RecommendSuccessActivity extends BaseActivity implements OnClickListener {

    private GoodsItem good;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_success_main);
        findViewById(R.id.back).setOnClickListener(backClickListener);
        findViewById(R.id.continue_recommend).setOnClickListener(this);
        findViewById(R.id.wx_share).setOnClickListener(this);
        findViewById(R.id.wx_friend_share).setOnClickListener(this);
        findViewById(R.id.qzone).setOnClickListener(this);
        findViewById(R.id.qq_friend).setOnClickListener(this);
        findViewById(R.id.weibo).setOnClickListener(this);
        findViewById(R.id.recommend_open_qualator).setOnClickListener(this);
        // Read after the listeners are set, which works because every handler that uses it runs
        // later, on a tap.
        good = (GoodsItem) getIntent().getSerializableExtra("good");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Channel numbers match the other share screens: 1 and 2 are tagged "weixinShare", 3
        // "qqShare", 4 "qzoneShare" and 5 "weiboShare".
        if(id == R.id.continue_recommend){
            finish();
        }else if(id == R.id.wx_share){
            shareGood(1, "weixinShare");
        }else if(id == R.id.wx_friend_share){
            shareGood(2, "weixinShare");
        }else if(id == R.id.qzone){
            shareGood(4, "qzoneShare");
        }else if(id == R.id.qq_friend){
            shareGood(3, "qqShare");
        }else if(id == R.id.weibo){
            shareGood(5, "weiboShare");
        }else if(id == R.id.recommend_open_qualator){
            openQualatorStudio();
        }
    }

    /**
     * Does nothing when the factory has no channel for the number. The body text comes from the
     * good's summary, and the source tag is appended right after "&fr=" in the good's URL.
     */
    private void shareGood(int shareChannel, String fromTag){
        ShareChannel channel = new ShareChannelFactory().create(shareChannel);
        if (channel != null) {
            ShareContent shareContent = new ShareContent();
            shareContent.title = good.getName();
            shareContent.type = "WDGoods";
            shareContent.imageUrl = good.getImageUrl();
            shareContent.url = good.getUrl() + "&fr=" + fromTag;
            shareContent.content = good.getSummary();
            // A fixed summary text, different from the one used on the publish-success screen.
            shareContent.summary = "快来帮我点个赞";
            // The thumbnail and image path share one encoded form of the image URL.
            shareContent.thumbPath = shareContent.imagePath = EncodeUtil.encode(good.getImageUrl());
            channel.share(this, shareContent);
        }
    }

    private void openQualatorStudio(){
        startActivity(new Intent(this, QualatorStudioActivity.class));
        // The hint toast follows the start request, and this screen stays open underneath.
        ToastUtil.show(R.string.recommend_open_vstudio_hint);
    }
}
