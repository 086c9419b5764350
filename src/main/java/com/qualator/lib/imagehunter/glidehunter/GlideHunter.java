/*
 * An IHunter backed by Glide. setPlaceholder and setError accumulate in one RequestOptions, and
 * load records the image source. into() turns that state into a Glide request and starts it into
 * an ImageView. The options persist on the hunter, so each later into() on the same instance
 * reuses the placeholder and error set earlier.
 */
package com.qualator.lib.imagehunter.glidehunter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.android.internal.util.Predicate;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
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
    private RequestManager requestManager;
    /**
     * 配置图片显示的各种参数,包括占位图等
     */
    private RequestOptions requestOptions;
    /**
     * 是否使用Bitmap的方式加载图片
     */
    private boolean useBitmap = true;
    /**
     * Image sources. into() uses the first one set, in this order: url, uri, file, then a non-zero
     * resourceId.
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
     * Each hunter gets its own RequestOptions instance, which setPlaceholder and setError configure for later
     * into() calls.
     */
    public GlideHunter(Context context) {
        requestManager = Glide.with(context);
        requestOptions = new RequestOptions();
    }

    /**
     * With a FragmentActivity, Glide ties the requests to that activity's lifecycle.
     */
    public GlideHunter(FragmentActivity activity) {
        requestManager = Glide.with(activity);
        requestOptions = new RequestOptions();
    }


    @Override
    public IHunter setPlaceholder(int resId) {
        // Calling this again replaces the earlier placeholder for every later into() on this
        // hunter.
        requestOptions.placeholder(resId);
        return this;
    }

    @Override
    public IHunter setError(int resId) {
        requestOptions.error(resId);
        return this;
    }

    @Override
    public IHunter load(String url) {
        // Clearing the other sources makes the url win in into(). For example, if a uri was set
        // before, load("a.png") loads "a.png". load(null) leaves every source empty, so into()
        // falls through to load("").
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
        // useBitmap chooses asBitmap() over asDrawable(). A set listener is wrapped in a ListenerWrapper before
        // anything else is applied.
        RequestBuilder<?> builder;
        if (listener != null) {
            if (useBitmap) {
                builder = requestManager.asBitmap().listener(new ListenerWrapper(listener));
            } else {
                builder = requestManager.asDrawable().listener(new ListenerWrapper(listener));
            }
        } else {
            if (useBitmap) {
                builder = requestManager.asBitmap();
            } else {
                builder = requestManager.asDrawable();
            }
        }

        // The source checks run after the builder type and listener are chosen, because load() is
        // called on that typed builder.
        if(url != null){
            builder = builder.load(url);
        }else if(uri != null){
            builder = builder.load(uri);
        }else if(file != null){
            builder = builder.load(file);
        }else if(resourceId != 0){
            builder = builder.load(resourceId);
        }else{
            // When no source is set, an empty string is passed, so Glide always gets a model.
            builder = builder.load("");
        }

        // The options are applied after load and before into, so this hunter's placeholder and
        // error hold for this request.
        builder
                .apply(requestOptions)
                .into(imageView);
    }
}
