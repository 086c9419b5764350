/*
 * Shows one image full-screen, taken from the "image_url" extra, with grow and shrink animations,
 * and closes when the content area is tapped. The image-load callbacks post runnables to the image
 * view, so their work runs on the UI thread.
 */
package com.elvevik.fenvolin.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.d.ImageLoadListener;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.view.MMImgeView;

public class ThemePreviewImageActivity extends BaseActivity implements View.OnClickListener,ImageLoadListener {
    MMImgeView imageView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.grow_from_middle, R.anim.shrink_to_middle);
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_preview_image);
        findViewById(android.R.id.content).setOnClickListener(this);
        imageView = (MMImgeView)findViewById(R.id.iv_view);
        if ( getIntent() != null ) {
            String imgUrl = getIntent().getStringExtra("image_url");
            ImageLoader.loadImage(imageView,imgUrl);
        }
	}

	@Override
	public void finish() {
		super.finish();
		// Called right after super.finish so that the closing transition is applied: no animation
		// for the screen underneath, and this one shrinks to the middle.
		overridePendingTransition(0, R.anim.shrink_to_middle);
	}

    @Override
    public void onClick(View v) {
        if (v.getId() == android.R.id.content) {
            finish();
        }
    }

    @Override
    public void onImageLoaded(String uri, Bitmap bitmap) {
        // Width is divided by height as a float, so 800×600 gives 1.333; integer division would
        // give 1.
        float aspect = bitmap.getWidth() / (float) (bitmap.getHeight());
        imageView.post(new ImageAspectRunnable(this,aspect));
    }

    @Override
    public void onImageError(String uri) {
        imageView.post(new ImageErrorRunnable(this));
    }

    @Override
    public void onImageCancel(String uri) {
        imageView.post(new ImageCancelRunnable(this));
    }
}
