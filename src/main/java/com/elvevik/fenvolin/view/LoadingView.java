/*
 * A vertical, centered placeholder that shows one of three displays: a loading message, an icon
 * with a message and an optional retry button, or an icon with a message and no retry button. Each
 * display method sets the text and the visibility of all four parts itself, so the calls can come
 * in any order and the last one wins. Errors are mapped to a server or a network icon and message.
 * fireRetry passes a retry on to the RefreshListener set through setStateListener.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.util.NetUtil;
import com.fenvolin.lib.util.DensityUtils;
import com.fenvolin.net.error.ErrorInfo;

/**
 * 信息提示视图，如，加载中、错误、空异常、空数据等
 */
public class LoadingView extends LinearLayout {
    private ImageView iconView;
    private TextView messageView;
    private View retryButton;
    private View loadingContainer;
    private int state = 0;

    private RefreshListener stateListener;


    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // The 50 dp bottom padding lifts the centered content above the middle.
        setPadding(0, 0, 0, DensityUtils.dipToPx(context, 50.0F));
        LayoutInflater.from(context).inflate(R.layout.view_loading, this);
        loadingContainer = findViewById(R.id.loading_container);
        iconView = (ImageView) findViewById(R.id.icon);
        messageView = (TextView) findViewById(R.id.message);
        retryButton = findViewById(R.id.retry);
        retryButton.setOnClickListener(new RetryClickListener(this));
        // Starts with the empty-data display until a caller chooses another.
        showEmpty();
    }

    public void setStateListener(RefreshListener listener) {
        this.stateListener = listener;
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        showMessage(getResources().getString(R.string.loading));
    }

    /**
     * 只显示内容，没有图标
     */
    public void showMessage(String text) {
        messageView.setText(text);
        // The loading container and the message show; the icon and the retry button are hidden.
        loadingContainer.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        state = 1;
    }

    /**
     * 显示网络错误或异常
     */
    public void showErrorWithRetry() {
        showError(true);
    }

    /**
     * 显示状态
     */
    public void showStatus(ErrorInfo errorInfo) {
        // A null errorInfo is checked as code 40. A server error selects the server icon and the
        // unknown-host message, and any other code selects the network ones; retry is always
        // offered.
        boolean serverError = NetUtil.isServerError(errorInfo == null ? 40 : errorInfo.getCode());
        int iconResId = serverError ? R.drawable.server_error : R.drawable.net_error;
        int messageResId = serverError ? R.string.error_unknown_host : R.string.error_net;
        showIconMessage(iconResId, true, getResources().getString(messageResId));
    }

    /** A gateway error, shown as the network or server error its code names. */
    public void showError(com.jalnelix.vap.android.Status status) {
        // A null status is passed on as null, so it gets the same default code as showStatus.
        showStatus(status == null ? null : new ErrorInfo(status.getCode(), status.getMessage()));
    }

    /**
     * 显示网络错误或异常
     *
     * @param hasRetry 显示重试按钮
     */
    public void showError(boolean hasRetry) {
        showIconMessage(R.drawable.net_error, hasRetry,
                getResources().getString(R.string.error_net));
    }

    public void showIconMessage(int iconResId, boolean hasRetry, String text) {
        messageView.setText(text);
        iconView.setImageResource(iconResId);
        // The loading container is hidden, so only the icon, the message and, when asked for, the
        // retry button show.
        loadingContainer.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(hasRetry ? View.VISIBLE : View.GONE);
        state = 2;
    }

    /**
     * 显示空数据
     */
    public void showEmpty() {
        showIconMessageNoRetry(0, getResources().getString(R.string.no_data));
    }

    /**
     * 显示提示信息
     */
    public void showWarning(String text) {
        showIconMessageNoRetry(R.drawable.failure, text);
    }

    public void showIconMessageNoRetry(int iconResId, String text) {
        messageView.setText(text);
        iconView.setImageResource(iconResId);
        loadingContainer.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        state = 3;
    }


    final void fireRetry() {
        // Does nothing when no listener has been set.
        if (stateListener != null) {
            stateListener.onRefresh();
        }
    }


}
