package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.favorite.FavoriteItem;
import com.elvevik.fenvolin.stats.EventTracker;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.fenvolin.lib.util.ScreenUtils;

/**
 *
 *展示分享内容的二维码
 */
public class QRCodeShareActivity extends BaseActivity implements View.OnClickListener{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode_share);
		findViewById(R.id.button_search).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(backClickListener);
		showQrCode((ImageView) findViewById(R.id.qrcode_image));
	}
	
	private void showQrCode(ImageView imageView){
		try {
			FavoriteItem item = (FavoriteItem) getIntent().getSerializableExtra("shareInfo");
			if(item != null){
				String content = item.getShareContent();
				Bitmap bitmap = encodeQrCode(content);
				imageView.setImageBitmap(bitmap);
				LOG.debug("share content："+content);
			}
		} catch (Exception e) {
		}
	}
	
	private Bitmap encodeQrCode(String content)throws WriterException{
		MultiFormatWriter writer = new MultiFormatWriter();
	    BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE,qrCodeSize(), qrCodeSize());
	    int width = matrix.getWidth();
	    int height = matrix.getHeight();
	    int[] pixels = new int[width*height];
	    for(int i=0;i<height;i++){
	    	for(int j=0;j<width;j++){
	    		if(matrix.get(j, i)){
	    			pixels[i*width+j] = 0xff000000;
	    		}
	    	}
	    }
	    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
	    return bitmap;
	}
	
	private int qrCodeSize(){
		return (int) (0.8 * ScreenUtils.getScreenRect(this).width());
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_search:
			openSearch();
			break;
		}		
	}
	
	private void openSearch(){
		Intent intent = new Intent(this,SearchActivity.class);
		intent.putExtra("filter", "goods");
		startActivity(intent);
		EventTracker.onEvent(this, getString(R.string.search_entrance), "二维码分享页");
	}
}
