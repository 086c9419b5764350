/*
 * Shows one of three states in a vertical, centred stack of a spinner above a text: loading, error
 * or empty. Each show method sets the spinner's visibility, the text and the retry flag together.
 * A tap anywhere on the view reaches the listener's onRetry only while the last call was showError
 * with retry true, because showLoading and showEmpty clear that flag.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The pages' loading state: a spinner with a text while loading, an error text that retries on a
 * tap (when retry is offered), or an empty text.
 */
public class LoadingInfoView extends LinearLayout implements View.OnClickListener {

    private ProgressBar progressBar;
    private TextView messageText;
    /**
     * Default text for showLoading; setLoadingText replaces it, and the change appears only on the
     * next showLoading call, since this field is read nowhere else.
     */
    private String loadingText = "正在加载...";
    private boolean retryEnabled;
    private LoadingListener listener;

    public LoadingInfoView(Context context) {
        super(context);
        init(context);
    }

    public LoadingInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        messageText = new TextView(context);
        messageText.setId(com.elvevik.fenvolin.R.id.loading_faild_textView1);
        messageText.setGravity(Gravity.CENTER);
        addView(messageText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The whole view, not just the text, is the tap target for retry.
        setOnClickListener(this);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setLoadingText(String text) {
        loadingText = text;
    }

    public void showLoading() {
        retryEnabled = false;
        progressBar.setVisibility(VISIBLE);
        messageText.setText(loadingText);
    }

    /** The error state; with retry a tap calls the listener's onRetry. */
    public void showError(boolean retry, String... message) {
        retryEnabled = retry;
        progressBar.setVisibility(GONE);
        // Falls back to the default error text when no message is given or the first one is null
        // or empty, so showError(true) shows the default plus the retry suffix while
        // showError(false, "Timeout") shows just "Timeout"; any messages after the first are
        // ignored.
        String text = message.length > 0 && !TextUtils.isEmpty(message[0]) ? message[0] : "加载失败";
        messageText.setText(retry ? text + "，点击重试" : text);
    }

    public void showEmpty() {
        retryEnabled = false;
        progressBar.setVisibility(GONE);
        messageText.setText("暂无数据");
    }

    @Override
    public void onClick(View v) {
        if (retryEnabled && listener != null) {
            listener.onRetry();
        }
    }
}
