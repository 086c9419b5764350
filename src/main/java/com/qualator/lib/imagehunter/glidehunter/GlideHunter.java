package com.qualator.lib.imagehunter.glidehunter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.android.internal.util.Predicate;
import com.bumptech.glide.b_2;
import com.bumptech.glide.f_2;
import com.bumptech.glide.g;
import com.bumptech.glide.request.e;
import com.qualator.lib.imagehunter.glidehunter.wrapper.ListenerWrapper;
import com.qualator.lib.imagehunter.interfaces.IHunter;
import com.qualator.lib.imagehunter.interfaces.IListener;

import java.io.File;

/**
 * 实现了IHunter接口，封装了对Glide的使用，对外提供统一的接口
 */

public class GlideHunter implements IHunter {
    /**
     * Glide的核心操作类，包括加载图片的逻辑
     */
    private g requestManager;
    /**
     * 配置图片显示的各种参数,包括占位图等
     */
    private e requestOptions;
    /**
     * 是否使用Bitmap的方式加载图片
     */
    private boolean useBitmap = true;
    /**
     * Only one source is meant to be set at a time. load(url) clears the others.
     */
    private String url;
    private int resourceId;
    private Uri uri;
    private File file;
    private IListener listener;

    static {
        // Never runs; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Each hunter gets its own e instance, which setPlaceholder and setError configure for later
     * into() calls.
     */
    public GlideHunter(Context context) {
        requestManager = b_2.b(context);
        requestOptions = new e();
    }

    public GlideHunter(FragmentActivity activity) {
        requestManager = b_2.a(activity);
        requestOptions = new e();
    }


    /**
     * Returns this so calls can be chained.
     */
    @Override
    public IHunter setPlaceholder(int resId) {
        requestOptions.a(resId);
        return this;
    }

    @Override
    public IHunter setError(int resId) {
        requestOptions.b(resId);
        return this;
    }

    @Override
    public IHunter load(String url) {
        if(uri != null) {
            uri = null;
        }
        if(file != null){
            file = null;
        }
        if(resourceId != 0){
            resourceId = 0;
        }
        this.url = url;
        return this;
    }



    @Override
    public void into(ImageView imageView) {
        // useBitmap chooses h() over g(). A set listener is wrapped in a ListenerWrapper before
        // anything else is applied.
        f_2<?> builder;
        if (listener != null) {
            if (useBitmap) {
                builder = requestManager.h().a(new ListenerWrapper(listener));
            } else {
                builder = requestManager.g().a(new ListenerWrapper(listener));
            }
        } else {
            if (useBitmap) {
                builder = requestManager.h();
            } else {
                builder = requestManager.g();
            }
        }

        // Source precedence is url, then uri, then file, then resourceId. A resourceId of 0 counts
        // as unset.
        if(url != null){
            builder = builder.a(url);
        }else if(uri != null){
            builder = builder.a(uri);
        }else if(file != null){
            builder = builder.a(file);
        }else if(resourceId != 0){
            builder = builder.a(resourceId);
        }else{
            builder = builder.a("");
        }

        // The options are applied last, just before the ImageView target.
        builder
                .a(requestOptions)
                .a(imageView);
    }
}
