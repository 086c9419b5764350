/*
 * Builds a shop header from a ShopDetailInfo. The constructor inflates the layout and binds the
 * data once, showing or hiding each section by which fields are present. The audio player found
 * while binding is kept so that the later pause, play and stop methods can drive it.
 * setFavoriteCount repeats the count formatting so the count can be updated after construction.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.ShopDetailInfo;
import com.elvevik.fenvolin.util.TagViewUtil;
import com.fenvolin.image.config.DisplayOptions;
import com.fenvolin.lib.util.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShopDetailView4WeiShop extends LinearLayout{
    
    /**
     * Set during binding; the playback methods check it for null before use.
     */
    private AudioPlayerView audioPlayer;
    
    public ShopDetailView4WeiShop(Context context, ShopDetailInfo info, boolean playAudio) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.shop_detail_weishop_view, this);	
        bindData(context, info, playAudio);
    }
    
    private void bindData(Context context, ShopDetailInfo info, boolean playAudio){
        
        ImageView bannerImg = (ImageView) findViewById(R.id.shop_banner_bg);
        int screenWidth = ScreenUtils.getScreenRect(context).width();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerImg.getLayoutParams();
        // The banner height is 33/64 of the screen width, with multiplication before integer
        // division; e.g. 1080 gives 35640 / 64 = 556.
        params.height = screenWidth * 33 / 64;
        bannerImg.setLayoutParams(params);
        String bannerUrl = info.getShopDecoration().getBannerUrl();
        // With an empty URL nothing is loaded, and the banner keeps whatever the layout gives it.
        if(!TextUtils.isEmpty(bannerUrl)){
            ImageLoader.getInstance().displayImage(bannerUrl, bannerImg);
        }
        
        ImageView avatarImg = (ImageView) findViewById(R.id.avatar_img);
        // The avatar is requested without an empty check, unlike the banner and the audio.
        ImageLoader.getInstance().displayImage(info.avatarUrl, avatarImg);
        
        audioPlayer = (AudioPlayerView) findViewById(R.id.ap);
        String audioUrl = info.getShopDecoration().getAudioUrl();
        // The duration is scaled by 1000 and truncated; e.g. 12.5 becomes 12500.
        int duration = (int)(info.getShopDecoration().getAudioDuration() * 1000);
        if (!TextUtils.isEmpty(audioUrl)) {
            Uri audioUri = Uri.parse(audioUrl);
            audioPlayer.setSource(audioUri, duration, 2131296492);
            audioPlayer.setVisibility(View.VISIBLE);
            // Whether playback starts by itself comes from the constructor argument.
            audioPlayer.setAutoPlay(playAudio);
        } else {
            audioPlayer.setVisibility(View.GONE);
        }
        
        TextView nickNameTxt = (TextView) findViewById(R.id.nickname_txt);
        nickNameTxt.setText(info.nickname);
        
        ImageView vipImg = (ImageView) findViewById(R.id.vip_img);
        // Star wins over practice when both are set; with neither, the badge view is hidden.
        if(info.isStar){
            vipImg.setImageResource(R.drawable.kd_user_center_became_star);
        } else if (info.isPractice){
            vipImg.setImageResource(R.drawable.kd_user_center_became_practice);
        } else {
            vipImg.setVisibility(View.GONE);
        }
        
        long zanCount = info.getFavoriteCount();
        TextView zanTxt = (TextView) findViewById(R.id.zan_txt);
        // Counts above 9999999 show that capped figure; otherwise the label and the count are
        // shown.
        if (zanCount > 9999999) {
            zanTxt.setText("9999999");
        } else {
            zanTxt.setText("收藏数:" + zanCount);
        }
        
        ImageView coverImg = (ImageView) findViewById(R.id.cover_img);
        ImageLoader.getInstance().displayImage(info.coverUrl, coverImg, DisplayOptions.coverOptions);
        
        ViewGroup tagContainer =(ViewGroup) this.findViewById(R.id.shop_tag_layout);
        TagViewUtil.addTagViews(14, info.tags, tagContainer);
        
        // The wrapper is shown if any of the three services exists, and each child is then toggled
        // by its own flag.
        boolean hasService = (info.hasSevenDayReturnService() || info.hasFreeShippingService() || info.hasVipService());
        View serviceContainer = findViewById(R.id.shop_service_wrapper);
        if (hasService) {
            serviceContainer.setVisibility(View.VISIBLE);
            
            View q = serviceContainer.findViewById(R.id.shop_service_7q_for);
            View baozhuan = serviceContainer.findViewById(R.id.shop_service_mianyou);
            View mianyou = serviceContainer.findViewById(R.id.shop_service_vip);
            boolean q_flag = info.hasSevenDayReturnService();
            boolean baozhuan_flag = info.hasFreeShippingService();
            boolean mianyou_flag = info.hasVipService();
            
            q.setVisibility(q_flag ? View.VISIBLE : View.GONE);
            baozhuan.setVisibility(baozhuan_flag ? View.VISIBLE : View.GONE);
            mianyou.setVisibility(mianyou_flag ? View.VISIBLE : View.GONE);            
        } else {
            serviceContainer.setVisibility(View.GONE);
        }
        
        TextView placardTxt = (TextView) findViewById(R.id.placard_txt);
        // A missing placard and a placard with empty text are both hidden.
        if(info.placard == null || TextUtils.isEmpty(info.placard.text)){
            placardTxt.setVisibility(View.GONE);
        } else {
            placardTxt.setText(info.placard.text);
            placardTxt.setVisibility(View.VISIBLE);
        }
        
        View wxBtn = findViewById(R.id.wx_img);
        String wxUrl = info.getWeixinUrl();
        // The click listener is attached only when there is a URL, so the hidden button never
        // holds one.
        if(!TextUtils.isEmpty(wxUrl)){
            wxBtn.setOnClickListener(new UrlClickListener(this, wxUrl));
            wxBtn.setVisibility(View.VISIBLE);
        } else {
            wxBtn.setVisibility(View.GONE);
        }
    }
    
    /**
     * Uses the same cap and label as binding.
     */
    public void setFavoriteCount(long favoriteCount){
        TextView zanTxt = (TextView) findViewById(R.id.zan_txt);
        if (favoriteCount > 9999999) {
            zanTxt.setText("9999999");
        } else {
            zanTxt.setText("收藏数:" + favoriteCount);
        }
    }
    
    /**
     * Pausing and playing are done by switching the player's auto-play flag.
     */
    public void pauseAudio(){
        if(audioPlayer != null){
            audioPlayer.setAutoPlay(false);
        }
    }
    
    public void playAudio(){
        if(audioPlayer != null){
            audioPlayer.setAutoPlay(true);
        }
    }
    
    public void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    
}
