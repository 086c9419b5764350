package com.elvevik.fenvolin.application;

import com.elvevik.fenvolin.util.CounterStore;
import com.fenvolin.lib.im.ImChangeListener;
import com.fenvolin.lib.im.ImClient;

/**
 * The legacy app's IM listener: whenever messages have changed, the unread count kept under
 * "im_msg" (shown as the chat badge) is brought up to date.
 */
public class ImMessageListener implements ImChangeListener {

    private final MaiApplication application;

    public ImMessageListener(MaiApplication application) {
        this.application = application;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void checkNetwork() {
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public void showProgress(int progress) {
    }

    @Override
    public void showLoadComplete() {
        CounterStore.getInstance().setCount(application, "im_msg", ImClient.getInstance().getCounter());
    }

    @Override
    public void showLoadFailed() {
    }
}
