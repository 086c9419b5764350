/*
 * Layout that fills itself from a resource and switches among four child panels (loading, error,
 * empty cart, empty address list), with each show method making this view visible and exactly one
 * panel shown. Taps on the error panel go through onClick to notifyRetry, which reaches the
 * RetryListener only after showError has set retryEnabled. A caller should register the listener
 * with setRetryListener and call showError before a retry tap can do anything.
 */
package com.jalnelix.transaction.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.jalnelix.transaction.R;
import com.qualator.wdimage.imagelib.view.WdImageView;

public class TransactionLoadingView extends LinearLayout implements View.OnClickListener {

    /**
     * Set only by showError; none of the other show methods clear it.
     */
    private boolean retryEnabled = false;
    private LayoutInflater inflater;
    private RetryListener retryListener;
    private WdImageView loadingImage;

    // never executes; only keeps a reference to Predicate
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public TransactionLoadingView(Context context) {
        this(context, null);
    }

    public TransactionLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(getContext());
        // With this view passed as root, the inflated children are attached here, so the returned
        // layout is this view and later findViewById calls on this find the same children.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.lib_transantion_loading_view, this);
        loadingImage = (WdImageView) layout.findViewById(R.id.loading_image);
        loadingImage.loadResource(R.mipmap.lib_transaction_loading);
        // Only the error panel is clickable, so a retry can start only from a tap on that panel.
        layout.findViewById(R.id.errorParent).setOnClickListener(this);
    }

    public void showLoading() {
        this.setVisibility(View.VISIBLE);
        this.findViewById(R.id.loadingparent).setVisibility(View.VISIBLE);
        this.findViewById(R.id.errorParent).setVisibility(View.GONE);
        this.findViewById(R.id.noDataParentCart).setVisibility(View.GONE);
        this.findViewById(R.id.noDataParentAddress).setVisibility(View.GONE);
    }

    public void showError() {
        retryEnabled = true;
        this.setVisibility(View.VISIBLE);
        this.findViewById(R.id.loadingparent).setVisibility(View.GONE);
        this.findViewById(R.id.errorParent).setVisibility(View.VISIBLE);
        this.findViewById(R.id.noDataParentCart).setVisibility(View.GONE);
        this.findViewById(R.id.noDataParentAddress).setVisibility(View.GONE);
    }

    /**
     * Gives the same result as showEmptyState(102), the empty-cart panel.
     */
    public void showNoData() {
        this.setVisibility(View.VISIBLE);
        this.findViewById(R.id.loadingparent).setVisibility(View.GONE);
        this.findViewById(R.id.errorParent).setVisibility(View.GONE);
        this.findViewById(R.id.noDataParentAddress).setVisibility(View.GONE);
        this.findViewById(R.id.noDataParentCart).setVisibility(View.VISIBLE);
    }

    // 102: empty cart, 101: empty address list
    public void showEmptyState(int type) {
        // Any type other than 101 or 102 still makes this view visible but leaves every child
        // panel as it was.
        this.setVisibility(View.VISIBLE);
        // For example, showEmptyState(101) hides loading, error and cart, and shows only the
        // address panel.
        if (102 == type) {
            this.findViewById(R.id.loadingparent).setVisibility(View.GONE);
            this.findViewById(R.id.errorParent).setVisibility(View.GONE);
            this.findViewById(R.id.noDataParentCart).setVisibility(View.VISIBLE);
            this.findViewById(R.id.noDataParentAddress).setVisibility(View.GONE);
        }
        if (101 == type) {
            this.findViewById(R.id.loadingparent).setVisibility(View.GONE);
            this.findViewById(R.id.errorParent).setVisibility(View.GONE);
            this.findViewById(R.id.noDataParentAddress).setVisibility(View.VISIBLE);
            this.findViewById(R.id.noDataParentCart).setVisibility(View.GONE);
        }
    }

    public void showMessage(String message) {
        // A null or empty message keeps the text already on screen.
        if (!TextUtils.isEmpty(message)) {
            ((TextView) this.findViewById(R.id.messageTV)).setText(message);
        }
    }

    @Override
    public void onClick(View v) {
        notifyRetry();
    }

    public void notifyRetry() {
        // This does nothing without a listener, or before showError has set retryEnabled.
        if (retryListener != null && retryEnabled) {
            retryListener.onRetry();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops retries from reaching anyone.
     */
    public void setRetryListener(RetryListener listener) {
        this.retryListener = listener;
    }

    /** Told when the user taps the error view to try again. */
    public interface RetryListener {
        void onRetry();
    }
}
