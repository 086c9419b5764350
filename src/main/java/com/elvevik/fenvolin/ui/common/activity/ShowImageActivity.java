/*
 * Full-screen image viewer opened through a route. onCreate inflates the layout, binds the photo
 * view and reads the route's "url" parameter. If that value is missing or empty, the screen closes
 * at once. Otherwise it shows the image, and a tap on the photo or on the content view behind it
 * closes the screen. finish() adds an exit animation after the base finish logic.
 */
package com.elvevik.fenvolin.ui.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.business.route.RouteInfo;
import com.elvevik.fenvolin.ui.common.photodrawee.PhotoDraweeView;
import com.elvevik.fenvolin.ui.common.photodrawee.PhotoTapListener;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;

import java.util.Map;

public class ShowImageActivity extends IDLBaseActivity implements View.OnClickListener {

    Logger2 log = LoggerFactory.getLogger(ShowImageActivity.class.getSimpleName());
    String imageUrl;

    @BindView(R.id.idl_drawee_photo)
    PhotoDraweeView photoDraweeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idl_activity_showimage);
        ButterKnife.bind(this);
        // Finishing before showImage means Uri.parse is never handed a null or empty URL.
        if (!handleRoute(getIntent())) {
            finish();
        } else {
            // Taps outside the photo land on the content view and also close the viewer.
            findViewById(android.R.id.content).setOnClickListener(this);
            showImage();
        }
    }

    private boolean handleRoute(Intent intent) {
        // Remains false when the route is null, its params are null, or the url is absent or
        // empty.
        boolean handled = false;
        RouteInfo route = getRouteManager().parseIntent(intent);
        if (route != null) {
            Map<String, String> params = route.getParams();
            if (params != null) {
                if (params.containsKey("url")) {
                    // Without the key, imageUrl stays null, so the isEmpty check below yields
                    // false.
                    imageUrl = params.get("url");
                }
                handled = TextUtils.isEmpty(imageUrl) == false;
            }
        }
        return handled;
    }

    private void showImage() {
        photoDraweeView.setPhotoUri(Uri.parse(imageUrl));
        photoDraweeView.setOnPhotoTapListener(new PhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Tapping the photo itself closes the viewer, so every tap on the screen dismisses
                // it.
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish for the exit animation to apply. null_anim is used for the
        // screen being returned to.
        overridePendingTransition(R.anim.null_anim, R.anim.idl_preview_exit_anim);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == android.R.id.content) {
            finish();
        }
    }
}
