/*
 * Requests the user's data counts from the remote service and passes each emitted result to the
 * attached view's showUserDataCount.
 */
package com.elvevik.fenvolin.ui.my.index;

import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.data.model.response.UserDataCount;
import com.elvevik.fenvolin.ui.common.mvp.WeakViewPresenter;

import rx.Observer;

public class MyIndexPresenter extends WeakViewPresenter<MyIndexView> {
    public void loadUserDataCount() {
        IDLApplication.getInstance().getBusinessComponent().getVapService().getKdserverService().My_GetUserDataCount()
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors and completion do nothing, so a failed request leaves the view
                    // unchanged.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object userDataCount) {

                        bindUserDataCount((UserDataCount) userDataCount);
                    }

                    public void bindUserDataCount(UserDataCount userDataCount) {
                        // The view is read through the outer presenter when each result arrives,
                        // not when the subscription is made.
                        MyIndexPresenter.this.getView().showUserDataCount(userDataCount);
                    }
                });
    }

}
