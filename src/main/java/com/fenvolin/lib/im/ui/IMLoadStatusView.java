/*
 * Shows IM connection and loading state as a header row, with a progress view and a network error
 * area. It registers itself with ConnectionManager when built and unregisters when detached from
 * its window. Each state callback posts a task through MainThreadRunner, so callers on other
 * threads never touch the views directly.
 */
package com.fenvolin.lib.im.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.fenvolin.lib.im.ConnectionManager;
import com.fenvolin.lib.im.ImChangeListener;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.util.MainThreadRunner;
import com.fenvolin.lib.util.NetworkUtils;

/**
 * IM通用网络加载状态展示View
 * 当网络不可用的时候，显示网络错误界面
 */
public class IMLoadStatusView extends LinearLayout implements ImChangeListener {

    ViewGroup networkStatusLayout;

    ViewGroup rootLayout;
    View loadProgressView;

    private Context context;

    public IMLoadStatusView(Context context) {
        this(context, null);
    }

    public IMLoadStatusView(Context context, AttributeSet attrs){
        super(context, attrs);
        // Inflating with attach set to true makes this layout the view's own content, so the
        // findViewById calls below search inside it.
        LayoutInflater.from(context).inflate(R.layout.lib_im_network_error, this, true);
        this.context = context;
        rootLayout = (ViewGroup) findViewById(R.id.root_layout);
        loadProgressView = findViewById(R.id.loadProgressTV);
        networkStatusLayout = (ViewGroup) findViewById(R.id.networkStatuslayout);

        // When already disconnected, the loading animation starts at once, before any callback
        // arrives.
        if(!ConnectionManager.getInstance().isConnected()){
            showLoadingAnimation();
        }
        ConnectionManager.getInstance().addListener(this);
    }

    /**
     * 设置控件上边框线显示
     */
    public void setTopLineVisible(boolean show){
        findViewById(R.id.topLine).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ConnectionManager.getInstance().removeListener(this);
    }

    @Override
    public void showLoading() {
        // Loading is shown as progress 0.
        showProgress(0);
    }


    @Override
    public void showEmpty() {
        MainThreadRunner.post(new LoadingStartTask(this));
    }

    @Override
    public void checkNetwork() {
        // The error appears only when no network is available; otherwise nothing changes.
        if(!NetworkUtils.isNetworkAvailable(getContext())){
            showNetworkErrorView();
        }
    }

    @Override
    public void showNetworkError() {
        showNetworkErrorView();
    }

    @Override
    public void showProgress(int progress) {
        MainThreadRunner.post(new ShowProgressTask(this));
    }

    @Override
    public void showLoadComplete() {
        MainThreadRunner.post(new ShowCompleteTask(this));
    }

    @Override
    public void showLoadFailed() {
        MainThreadRunner.post(new ShowFailedTask(this));

    }

    private void showNetworkErrorView(){
        MainThreadRunner.post(new ShowNetworkErrorTask(this));
    }

    final void showLoadingAnimation(){
        Animation rotateAnim = AnimationUtils.loadAnimation(context, R.anim.lib_im_translate);
        // Clearing first makes the animation restart from its beginning if it is already running;
        // unlike the callbacks, this runs on the calling thread, including from the constructor.
        loadProgressView.clearAnimation();
        loadProgressView.startAnimation(rotateAnim);
        loadProgressView.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.VISIBLE);
    }
}
