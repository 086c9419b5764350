/*
 * Presenter for the main screen: it starts the update check on entry and turns an incoming route
 * into a tab choice.
 */
package com.elvevik.fenvolin.ui.main;

import android.content.Context;
import android.content.Intent;

import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.route.RouteInfo;
import com.elvevik.fenvolin.business.route.Router;
import com.elvevik.fenvolin.ui.common.mvp.WeakViewPresenter;

/**
 * 主页
 */
public class MainPresenter extends WeakViewPresenter<MainView> {

    public void startHome(Context context) {
        // The update manager comes from the application's business component.
        IDLApplication.getInstance().getBusinessComponent().getUpdateManager().checkForUpdate(context);
    }

    public void selectTabFromRoute(Intent intentBond) {
        if (intentBond != null) {
            RouteInfo route = Router.parseIntent(intentBond);
            if (route != null) {
                // idealist selects tab 0, evaluationlist 1 and activitylist 2; other paths, a null
                // intent or a null route leave the tab unchanged.
                if ("idealist".equals(route.getPath())) {
                    getView().selectTab(0);
                } else if ("evaluationlist".equals(route.getPath())) {
                    getView().selectTab(1);
                } else if ("activitylist".equals(route.getPath())) {
                    getView().selectTab(2);
                }
            }
        }
    }
}
