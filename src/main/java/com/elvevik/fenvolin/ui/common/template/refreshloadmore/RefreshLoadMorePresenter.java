/*
 * Base presenter for paged lists that runs one RxJava load at a time. refresh and loadMore build
 * an Observable from subclass factories and pass it to load, which shows loading, cancels any
 * earlier subscription and subscribes a new Subscriber. Each non-empty emission goes to showData
 * on refresh or appendData on load-more, and the last emission decides which end callback the view
 * receives on completion. Errors go to onLoadError.
 */
package com.elvevik.fenvolin.ui.common.template.refreshloadmore;

import com.elvevik.fenvolin.ui.common.mvp.BasePresenter;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

import java.util.Collection;

import rx.Subscriber;
import rx.Observable;

public abstract class RefreshLoadMorePresenter<V extends RefreshLoadMoreView> extends BasePresenter<V> {
    private Logger logger = LoggerFactory.getLogger(RefreshLoadMorePresenter.class);

    private Subscriber<Object> subscriber;

    protected abstract Observable createRefreshObservable();

    protected abstract Observable createLoadMoreObservable();

    /**
     * Keeps only one subscription in flight: starting a new load first drops the previous one, so
     * its late results never reach the view.
     */
    public void cancelSubscription() {
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
    }

    public void refresh(boolean showFakePage, boolean showErrorHint) {
        load(createRefreshObservable(), true, showFakePage, showErrorHint);
    }

    public void loadMore(boolean showFakePage, boolean showErrorHint) {
        load(createLoadMoreObservable(), false, showFakePage, showErrorHint);
    }

    /**
     * True from subscription until the subscriber is unsubscribed, either by cancelSubscription or
     * by RxJava after a terminal event; the helper uses this to avoid starting load-more twice.
     */
    public boolean isLoading() {
        return subscriber != null && !subscriber.isUnsubscribed();
    }

    private void load(Observable<?> observable, final boolean isRefresh, boolean showFakePage,
                      final boolean showErrorHint) {
        if (isViewAttached()) {
            ((RefreshLoadMoreView) getView()).showLoading(showFakePage);
        }
        cancelSubscription();
        subscriber = new Subscriber<Object>() {
            // Holds only the latest emission, so completion judges emptiness by the final page;
            // with no emission at all it stays null and counts as empty.
            Object lastData;

            @Override
            public void onCompleted() {
                if (isViewAttached()) {
                    // An empty final result calls startLoadMore after a refresh or finishLoad
                    // after a load-more; a non-empty one calls startRefresh.
                    if (isEmptyData(lastData)) {
                        if (isRefresh) {
                            ((RefreshLoadMoreView) getView()).startLoadMore();
                        } else {
                            ((RefreshLoadMoreView) getView()).finishLoad();
                        }
                    } else {
                        ((RefreshLoadMoreView) getView()).startRefresh();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                onLoadError(e, showErrorHint);
            }

            @Override
            public void onNext(Object o) {
                dispatchData(o, isRefresh);
                lastData = o;
            }
        };
        observable.subscribe(subscriber);
    }

    protected void dispatchData(Object data, boolean isRefresh) {
        // Empty data is dropped here, so the view never receives null or an empty collection.
        if (!isViewAttached() || isEmptyData(data)) {
            return;
        }
        if (isRefresh) {
            ((RefreshLoadMoreView) getView()).showData(data);
        } else {
            ((RefreshLoadMoreView) getView()).appendData(data);
        }
    }

    /**
     * Only null and empty Collections count as empty; any other object, such as an empty array, is
     * treated as data.
     */
    protected boolean isEmptyData(Object data) {
        if (data == null) {
            return true;
        } else if (data instanceof Collection<?>) {
            return ((Collection<?>) data).isEmpty();
        }
        return false;
    }

    protected void onLoadError(Throwable e, boolean showErrorHint) {
        if (isViewAttached()) {
            ((RefreshLoadMoreView) getView()).showError(e, showErrorHint);
        }
    }
}
