/*
 * Shows an image message full screen and lets a received image be saved from a long-press menu.
 * onCreate requires the "imgUrl" extra and finishes at once without it, then loads the
 * "thumbImgUrl" image at screen size, reporting to an ImageLoadListener bound to this activity.
 * LoadingController, built over the image view and the loading container, decides whether saving
 * may start. The menu's save item posts a SaveImageTask only once the controller reports a loaded
 * bitmap.
 */
package com.fenvolin.lib.im.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.image.ImageOptions;
import com.fenvolin.lib.util.ScreenUtils;

public class IMImgMsgPreviewActivity extends Activity {
    private ImageView previewImage;
    private String imageUrl;
    private LinearLayout loadingContainer;
    private ImageSize imageSize;
    
    LoadingController loadingController;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The window feature and flags are set before setContentView, so the layout opens without
        // a title bar and full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_im_img_msg_preveiw_activity);

        String imgUrl = getIntent().getStringExtra("imgUrl");
        if(TextUtils.isEmpty(imgUrl)){
            finish();
            return ;
        }

        String thumbImgUrl = getIntent().getStringExtra("thumbImgUrl");
        boolean showContextMenu = getIntent().getBooleanExtra("isreceive", false);
        previewImage = (ImageView) findViewById(R.id.previewIV);
        // The view is tagged with the thumbnail URL, which may be null if the extra is absent.
        previewImage.setTag(thumbImgUrl);
        loadingContainer = (LinearLayout) findViewById(R.id.ly_loading_container);
        // The decode target is the screen's width and height.
        imageSize = new ImageSize(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));

        loadingController = new LoadingController(previewImage, loadingContainer);
        imageUrl = imgUrl;

        previewImage.setOnClickListener(new PreviewClickListener(this));
        loadingContainer.setVisibility(View.VISIBLE);
        // Only the thumbnail loads here, last: a cached one calls back at once. The full image at
        // imgUrl is fetched only in saveImage.
        ImageLoader.getInstance().loadImage(thumbImgUrl, imageSize, ImageOptions.previewOptions, new ImageLoadListener(this));
        
        // A long press opens the save menu only when "isreceive" is true, with this activity as
        // the menu listener.
        if(showContextMenu)
            previewImage.setOnCreateContextMenuListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so leaving always goes through onBack and its exit animation.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void onBack(){
        finish();
        // No enter animation for the screen underneath, and a scale-out for this one.
        overridePendingTransition(0, R.anim.lib_im_anim_scale_out);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("提示信息");
        // Item id 1 is the only id that onMenuItemSelected handles.
        menu.add(ContextMenu.NONE, 1, ContextMenu.NONE, "保存到手机");
    }


    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()){
            case 1:
                // Otherwise a toast says the image is still downloading, and nothing is saved.
                if(loadingController.isLoaded() && loadingController.bitmap != null){
                    loadingContainer.post(new SaveImageTask(this));
                }else{
                    Toast.makeText(this, "图片下载中", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    public void saveImage(){
        // The loading controller, not ImageLoadListener, receives this load's callbacks.
        ImageLoader.getInstance().loadImage(imageUrl, imageSize, ImageOptions.previewOptions, loadingController);
    }

    final void showBitmap(Bitmap bitmap){
        previewImage.setImageBitmap(bitmap);
    }
}
