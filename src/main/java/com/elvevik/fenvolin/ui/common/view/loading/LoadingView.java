/*
 * Shows one of three faces in a single frame: a centered progress bar while loading, a centered
 * icon-and-text block for an error or empty result, or nothing. Each show and hide method sets the
 * frame, the progress bar and the status block together, so at most one face is visible at a time.
 * showStatus also records whether a tap on the status block should retry. Such a tap switches back
 * to the progress bar before it calls the listener, so the listener starts from a view that is
 * already loading.
 */
package com.elvevik.fenvolin.ui.common.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvevik.fenvolin.ui.common.util.ErrorMessages;
import com.jalnelix.vap.android.Status;

/**
 * The loading page: a progress bar while loading; an icon and a text for the error and empty
 * states. A tap on the error state asks the retry listener to load again.
 */
public class LoadingView extends FrameLayout implements LoadingView2 {

    private final ProgressBar progressBar;
    private final LinearLayout statusLayout;
    private final ImageView statusImage;
    private final TextView statusText;
    /**
     * Null until setOnRetryListener is called; a tap does nothing while it is null.
     */
    private OnRetryListener retryListener;
    /**
     * Rewritten by each showStatus: true from showError, false from showEmpty.
     */
    private boolean retryEnabled;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        statusLayout = new LinearLayout(context);
        statusLayout.setOrientation(LinearLayout.VERTICAL);
        statusLayout.setGravity(Gravity.CENTER);
        statusImage = new ImageView(context);
        statusText = new TextView(context);
        statusText.setGravity(Gravity.CENTER);
        statusLayout.addView(statusImage);
        statusLayout.addView(statusText);
        addView(statusLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts hidden, so a new view shows only the progress bar.
        statusLayout.setVisibility(GONE);
        statusLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryEnabled && retryListener != null) {
                    // The view must show loading before onRetry runs, so a listener that fails at
                    // once can replace it with a new error.
                    showLoading();
                    retryListener.onRetry();
                }
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setOnRetryListener(OnRetryListener listener) {
        this.retryListener = listener;
    }

    @Override
    public void showLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        statusLayout.setVisibility(GONE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(GONE);
        statusLayout.setVisibility(GONE);
        // Only GONE on the frame itself frees its layout space; hiding just the children would
        // leave an empty box.
        setVisibility(GONE);
    }

    @Override
    public void showEnd() {
        // Reaching the end shows nothing, the same as hideLoading.
        hideLoading();
    }

    @Override
    public void showError(CharSequence message) {
        // An error has no icon (0) and is the only case that turns retry on.
        showStatus(0, true, message);
    }

    @Override
    public void showError(Status status) {
        // ErrorMessages turns the status into the text shown.
        showError(ErrorMessages.getErrorMessage(getContext(), status));
    }

    public void showEmpty(int imageRes, CharSequence text) {
        showStatus(imageRes, false, text);
    }

    /**
     * Shows an icon (0 for none) and a text; retry tells whether a tap loads again.
     */
    public void showStatus(int imageRes, boolean retry, CharSequence text) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        statusLayout.setVisibility(VISIBLE);
        // With 0 the image view is removed from layout, so the text stays centered alone; for
        // example showEmpty(0, text) shows only text.
        if (imageRes != 0) {
            statusImage.setImageResource(imageRes);
            statusImage.setVisibility(VISIBLE);
        } else {
            statusImage.setVisibility(GONE);
        }
        statusText.setText(text);
        // This flag stays until the next showStatus; it matters only while the status block is
        // visible and can be tapped.
        retryEnabled = retry;
    }
}
