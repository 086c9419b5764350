/*
 * Inflates a list row with two share buttons and a link about launching an activity, and forwards
 * each click to the presenter it was given. Both share handlers pass a number and a stats tag to
 * shareDetail. The launch handler opens the configured apply URL in a web view and then records a
 * start event with the current detail's info id. Binding does nothing, since the row shows no
 * per-item data.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.ui.common.route.Router;
import com.elvevik.fenvolin.ui.common.route.builders.UrlParamBuilder;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.details.base.DetailsPresenter;

public class HuoDongLaunchAndShareViewHolder extends ItemListAdapter.ItemHolder<Object> {
    Context context;
    private DetailsPresenter presenter;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
    
    public HuoDongLaunchAndShareViewHolder(ViewGroup parent, DetailsPresenter presenter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_details_huodong_launch_share, parent, false));
        context = itemView.getContext();
        this.presenter = presenter;
        // This runs after itemView exists so that the click annotations below are attached to this
        // row's views.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindItem(Object item) {
        //do nothing;
    }

    @OnClick(R.id.idl_img_share_wechat)
    public void onShareWeixinFriend() {
        // The number and tag go to the presenter unchanged. The second share button differs only
        // in passing 5 and share_wxpyq.
        presenter.shareDetail(context, 4, "share_wxfriend");
    }

    @OnClick(R.id.idl_img_share_pengyouquan)
    public void onShareWeixinPengyouquan() {
        presenter.shareDetail(context, 5, "share_wxpyq");
    }

    /**
     * Needs a loaded config and cached detail data. A null getDetailsModel() throws while building
     * the stats event, after the web view was already opened.
     */
    @OnClick(R.id.tv_how_to_launch_activities)
    void launchActivity() {
        String applyUrl = presenter.getConfigManager().getConfig(context).applyActivity;
        Router.openWebView(context, new UrlParamBuilder().setUrl(applyUrl));
        IDLApplication.getInstance().getBusinessComponent().getStatsManager()
                .createEvent("start_activity").addParam("actv_id", String.valueOf(presenter.getDetailsModel().getInfoId())).commit();
    }
}
