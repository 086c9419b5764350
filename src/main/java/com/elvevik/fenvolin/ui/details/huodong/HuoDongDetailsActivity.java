/*
 * Hosts the activity details screen as a recycler list whose adapter, layout manager and presenter
 * are injected by a component built in onCreate. showData stores the response in the details model
 * and shows the status text on the apply button. The apply button passes -1 to the presenter's
 * onTicketClicked. showTicketPicker opens the apply screen with a ticket bundle, or when logged
 * out starts login with request code 4 and keeps the position as a parameter; onActivityResult
 * reads that position back and tries again. The other view methods show or hide full-screen video
 * and switch full-screen window flags on and off.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.data.model.response.RespActivityGetActivityDetail;
import com.elvevik.fenvolin.ui.common.mvp.MvpPresenter;
import com.elvevik.fenvolin.ui.common.route.Router;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemList;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.details.base.BaseDetailsActivity;
import com.elvevik.fenvolin.ui.details.base.DetailsPresenter;
import com.jalnelix.login.WdLogin;

import javax.inject.Inject;

public class HuoDongDetailsActivity extends BaseDetailsActivity implements ActivityDetailsView {

    @Inject
    ActivityDetailsPresenter presenter;

    @BindView(R.id.ll_apply_huodong)
    LinearLayout applyHuodongLayout;

    @BindView(R.id.tv_apply_huodong)
    TextView applyHuodong;
    @Inject
    ItemListAdapter adapter;
    @BindView(R.id.video_full_screen)
    FrameLayout videoFullView;


    @Inject
    RecyclerView.LayoutManager layoutManager;

    @Override
    public MvpPresenter createPresenter() {
        return getPresenter();
    }

    @OnClick(R.id.tv_apply_huodong)
    void applyHuoDong() {
        // -1 is passed in place of a ticket index. onActivityResult uses the same value as its
        // default when the position extra is missing.
        presenter.onTicketClicked(-1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate. That way presenter, adapter and layoutManager are
        // already set if the base class calls createPresenter or the other create methods during
        // its own setup.
        IDLApplication.getInstance().getUiComponent().createDetailHuodongComponent(new HuoDongDetailsModule(this)).injectActivity(this);
        super.onCreate(savedInstanceState);
    }




    @Override
    protected void initRefreshHelper() {
        super.initRefreshHelper();
        DetailsHelper.setDetailType(4);
    }



    @Override
    protected void setupContentView() {
        setContentView(R.layout.idl_activity_details_huodong);
    }

    @Override
    public void showData(Object data) {
        super.showData(data);
        // Only a RespActivityGetActivityDetail updates the model and the button. Other data
        // reaches the base class only.
        if(data != null && data instanceof RespActivityGetActivityDetail) {
            presenter.getDetailsModel().setDetailData(data);
            RespActivityGetActivityDetail d = (RespActivityGetActivityDetail) data;

            String status = presenter.getStatusText(d.status());

            applyHuodong.setText(status);
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return layoutManager;
    }

    @Override
    public RecyclerView.Adapter createContentAdapter() {
        return adapter;
    }

    @Override
    protected ItemList createItemList() {
        // The same injected adapter serves as the RecyclerView adapter and as the ItemList the
        // base class fills.
        return adapter;
    }

    @NonNull
    public DetailsPresenter<ActivityDetailsView> getPresenter() {
        return presenter;
    }

    @Override
    public void showTicketPicker(int position) {
        // When logged out, the position is stored as the login parameter and login starts with
        // request code 4. onActivityResult reads it back from the "param" extra.
        if(!WdLogin.getInstance().isLoggedIn()) {
            WdLogin.getInstance().setParams(position);
            WdLogin.getInstance().loginForResult(this, 4);
        }else{
            Bundle data = new Bundle();
            // When logged in, the presenter builds the ticket bundle for this position, and it
            // goes under the "activity" key for the apply screen.
            data.putBundle("activity", presenter.buildTicketBundle(position));
            Router.openActivityApply(this, presenter.getActivityId(), data);
        }

    }

    @Override
    public void showJoinEnabled() {
        // Gold background and black text only while canJoin() is true. Otherwise the
        // layout's colours stay.
        if (presenter.canJoin()) {
            applyHuodongLayout.setBackgroundColor(getResources().getColor(R.color.gold));
            applyHuodong.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    public void showCustomView(View view) {
        // The full-screen video view is added to the dedicated frame, which is then shown.
        // hideCustomView removes that same view and hides the frame.
        videoFullView.addView(view);
        videoFullView.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideCustomView(View view) {
        videoFullView.removeView(view);
        videoFullView.setVisibility(View.GONE);
    }

    @Override
    public void showUncollected() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Flags are ORed into the current window attributes, so other flags stay as they are.
        // Low-profile mode dims the system bars.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        getWindow().setAttributes(attrs);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    @Override
    public void showCommentList() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // ANDing with the complement clears only the two flags showUncollected set. Normal system
        // UI is then restored.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setAttributes(attrs);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    public void startRefresh() {
        super.startRefresh();
    }

    @Override
    public void showLoading(boolean showLoadingPage){
        super.showLoading(showLoadingPage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 4:
                if (resultCode == RESULT_OK && WdLogin.getInstance().isLoggedIn()) {
                    // On success the Intent gives back the stored position, with -1 as the
                    // default. showTicketPicker then runs again and now takes the logged-in
                    // branch.
                    int position = data.getIntExtra("param", -1);
                    showTicketPicker(position);
                    break;
                }
                // falls through to the default handling when the login did not succeed
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
