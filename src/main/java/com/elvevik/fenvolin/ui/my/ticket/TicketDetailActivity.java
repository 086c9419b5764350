/*
 * Shows one registered activity ticket. On create it injects the presenter, reads activityId and
 * mainContractId from the route intent, binds the views and asks the presenter to load the detail.
 * The presenter then calls back showLoading, showTicketDetail and showContent, or showError. The
 * delivered detail is kept here so the click handlers can read its ids, coordinates and status. On
 * each resume after the first, needsRefresh decides whether the presenter fetches again, and a
 * changed status comes back through onTicketStatusChanged, which sets a result for the caller and
 * redraws the page.
 */
package com.elvevik.fenvolin.ui.my.ticket;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.route.RouteInfo;
import com.elvevik.fenvolin.business.util.QrCodeUtil;
import com.elvevik.fenvolin.business.util.ToastUtil;
import com.elvevik.fenvolin.business.vap.widget.VapNetException;
import com.elvevik.fenvolin.data.model.response.RespRegistedActivityDetail;
import com.elvevik.fenvolin.ui.common.mvp.MvpActivity;
import com.elvevik.fenvolin.ui.common.route.Router;
import com.elvevik.fenvolin.ui.common.util.ErrorMessages;
import com.elvevik.fenvolin.ui.common.view.WrapHeaderExpandableLinearLayout;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView2;
import com.fenvolin.compat.permission.PermissionBuilder;
import com.fenvolin.compat.permission.PermissionCallback;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Description:门票详情
 */
public class TicketDetailActivity extends MvpActivity implements TicketDetailView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_title_txt)
    TextView activityTitleTxt;
    @BindView(R.id.save_qc_code_txt)
    TextView saveQRCodeTxt;
    @BindView(R.id.ticket_qr_code)
    ImageView ticketQRCodeImg;
    @BindView(R.id.activity_start_time_txt)
    TextView startTimeTxt;
    @BindView(R.id.activity_end_time_txt)
    TextView endTimeTxt;
    @BindView(R.id.addr_txt)
    TextView addrTxt;
    @BindView(R.id.ticket_expandable_view)
    WrapHeaderExpandableLinearLayout ticketView;
    @BindView(R.id.fee_expandable_view)
    WrapHeaderExpandableLinearLayout feeView;
    @BindView(R.id.content_view)
    View contentView;
    @BindView(R.id.loading_view)
    LoadingView loadingView;

    @BindView(R.id.save_qc_code_flayout)
    View qrCodeView;//需要保存的区域

    @BindView(R.id.bottom_txt)
    TextView bottomTxt;
    @BindView(R.id.bottom_line)
    View bottomLine;

    @Inject TicketDetailPresenter presenter11;

    /**
     * Latest detail shown. It is null until the first showTicketDetail, which uses that null to
     * tell the first show from later ones.
     */
    private RespRegistedActivityDetail ticketDetail;
    private String activityId;
    private String mainContractId;

    /**
     * Set true in onCreate and cleared at the end of the first onResume, so the resume right after
     * creation never triggers a refresh; the initial load comes from initViews instead.
     */
    private boolean justCreated;//是否刚进入此页面
    private int lastStatus = -1;

    @NonNull
    @Override
    public TicketDetailPresenter createPresenter() {
        return presenter11;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so presenter11 is already set whenever the base
        // activity asks createPresenter for it.
        injectDependencies();
        super.onCreate(savedInstanceState);
        justCreated = true;
        setContentView(R.layout.activity_ticket_detail);
        initViews();
    }

    /**
     * Reads the two request ids from the routed intent's params. If the route carries no params,
     * both fields stay null and the load is still sent with those nulls.
     */
    private void loadRouteParams() {
        RouteInfo routeInfo = getRouteManager().parseIntent(getIntent());
        Map<String, String> params = routeInfo.getParams();
        if (params != null) {
            String id = params.get("activityId");
            activityId = id;
            mainContractId = params.get("mainContractId");
        }
    }

    private void initViews() {

        // Route params are read first because the load request at the end of this method sends
        // activityId and mainContractId.
        loadRouteParams();

        // Binding must happen before any @BindView field below is touched.
        ButterKnife.bind(this);
        feeView.setTitleBold(true);
        ticketView.setTitleBold(true);
        setupToolbar(toolbar);
        // Retry repeats the full load with the same ids, so the loading state is shown again
        // before the request.
        loadingView.setOnRetryListener(new LoadingView2.OnRetryListener() {
            @Override
            public void onRetry() {
                //重新加载
                presenter11.loadTicketDetail(activityId,mainContractId);
            }
        });

        presenter11.loadTicketDetail(activityId,mainContractId);

    }

    private void injectDependencies() {
        //初始化组件
        TicketDetailSubcomponent component = IDLApplication.getInstance().getUiComponent()
                .createTicketDetailComponent(new TicketDetailModule(this));
        component.injectActivity(this);
    }

    @OnClick(R.id.activity_detail_txt)
    //查看活动详情
    public void toActivityDetail() {
        // Logs an analytics event carrying the activity id, then routes to that activity's page
        // using the same id.
        getUtManager().createEvent("activity")
                .addParam("actv_id", String.valueOf(ticketDetail.activityId()))
                .commit();

        Router.openActivity(this, String.valueOf(ticketDetail.activityId()));
    }

    //保存二维码
    @OnClick(R.id.save_qc_code_txt)
    public void saveQRCode() {
      // Saving goes ahead only when the storage permission is granted; a denial shows a toast and
      // nothing is written.
      PermissionBuilder.of(this).addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
          .setPermissionListener(new PermissionCallback() {
            @Override public void onGranted(List<String> permissionList) {
              saveQRCodeImage();
            }

            @Override public void onDenied(List<String> permissionList) {
              ToastUtil.showToast(TicketDetailActivity.this, R.string.request_permisssion_fail);
            }
          }).request();
    }

    private void saveQRCodeImage() {
        // The image is taken from qrCodeView, the framed QR area, and the app name and order id
        // are passed along with it.
        QrCodeUtil.saveQrCodeToAlbum(this, getResources().getString(R.string.app_name),
                String.valueOf(ticketDetail.orderId()), qrCodeView);
    }

    //查看地图
    @OnClick(R.id.view_map_txt)
    public void viewMap() {
        getUtManager().createEvent("view_map")
                .addParam("actv_id", String.valueOf(ticketDetail.activityId()))
                .commit();

        Router.openMap(this, ticketDetail.lat(), ticketDetail.lng(),ticketDetail.address());
    }

    /**
     * 退款
     */
    @OnClick(R.id.bottom_txt)
    public void jumpToOrderDetail() {
        // Status 2 is the state whose button reads refund, so only then is a cancel event logged;
        // every status still opens the order center.
        if (ticketDetail.ticketStatus() == 2) {
            // 退款
            getUtManager().createEvent("cancel")
                    .addParam("actv_id", String.valueOf(ticketDetail.activityId()))
                    .commit();
        }

        // The order center URL comes from the config manager; when it is empty, the click does
        // nothing.
        String orderCenterUrl = getConfigManager().getConfig(this).orderCenter;
        if (!TextUtils.isEmpty(orderCenterUrl)) {
            getRouteManager().open(this, orderCenterUrl);
        }
    }

    @Override
    public void showTicketDetail(RespRegistedActivityDetail ticketDetail) {
        // The detail is kept for the click handlers and for the status check in needsRefresh.
        // The ticket and fee rows are added on the first show only.
        boolean firstShow = this.ticketDetail == null;
        this.ticketDetail = ticketDetail;

        //基本信息
        activityTitleTxt.setText(ticketDetail.title());
        startTimeTxt.setText(ticketDetail.startTime());
        endTimeTxt.setText(ticketDetail.endTime());
        addrTxt.setText(ticketDetail.address());
        //门票等信息
        ticketView.setLeftText("门票");
        ticketView.setRightText(ticketDetail.totalNum() + "张");
        // Because firstShow sits in the loop condition, later calls after a status change skip the
        // loop and keep the rows added the first time. Only the texts, the QR image and the bottom
        // button are redrawn.
        for (int i = 0; firstShow && i < ticketDetail.buyerTickets().size(); i++) {
            RespRegistedActivityDetail.BuyerTicketsBean buyerTicketsBean = ticketDetail.buyerTickets().get(i);
            ticketView.addCount(buyerTicketsBean.ticketTitle(), buyerTicketsBean.ticketNum());
            // Prices are in cents: a ticketPrice of 1250 gives 1250 / 100f = 12.5, shown as
            // "12.5元".
            feeView.addItem(buyerTicketsBean.ticketTitle(), buyerTicketsBean.ticketPrice() / (float) 100 + "元");
        }
        feeView.setLeftText("费用");
        // The total follows the same cents rule; for example, a price of 3000 shows "¥30.0".
        feeView.setRightText("¥" + ticketDetail.price() / (float) 100);
        if (firstShow) {
            feeView.addItem("订单号", ticketDetail.orderId() + "");
            feeView.addItem("购买时间", ticketDetail.gmtCreate());
        }

        try {
            // Draws a square QR code sized by the space_120 dimension. If encoding throws, the
            // stack trace is printed and the image view keeps what it had.
            Bitmap bitmap = QrCodeUtil.createQrCode(ticketDetail.qrCode(), getResources()
                    .getDimensionPixelOffset(R.dimen.space_120), getResources()
                    .getDimensionPixelOffset(R.dimen.space_120), null);
            ticketQRCodeImg.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int infoSize = getResources().getDimensionPixelSize(R.dimen.font_17);
        feeView.setTextSize(infoSize);
        ticketView.setTextSize(infoSize);

        // Status 1 shows to_pay, 2 shows refund and 5 shows refunding; any other status hides both
        // the button and its divider line.
        if (ticketDetail.ticketStatus() == 1) {
            bottomTxt.setText(R.string.to_pay);
        } else if (ticketDetail.ticketStatus() == 2) {
            bottomTxt.setText(R.string.refund);
        } else if (ticketDetail.ticketStatus() == 5) {
            bottomTxt.setText(R.string.refunding);
        }else{
            bottomTxt.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(Throwable e) {
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // Hides the content and shows the message chosen by getErrorMessage in the loading view,
        // whose retry listener reloads.
        loadingView.showStatus(0, true, getErrorMessage(e));
    }

    @Override
    public void showLoading() {
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showLoading();
    }

    @Override
    public void showContent() {
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Calls refresh rather than load, so no loading state is shown and the view hears back
        // only when the status has changed.
        if (needsRefresh()) {
            presenter11.refreshTicketDetail();
        }
        justCreated = false;
    }
    /**
     * Returns true on any resume after the first when the shown ticket is in status 1, 2 or 5, or
     * when no detail has arrived yet. The resume right after creation always returns false.
     */
    private boolean needsRefresh(){

        if(ticketDetail!=null){
            //只有待付款、退款、退款中状态下才刷新
            int status = ticketDetail.ticketStatus();
            if (!justCreated && (status == 1 ||
                    status == 2 ||
                    status == 5)){
                return true;
            }
        }else{
            if(!justCreated){
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTicketStatusChanged(RespRegistedActivityDetail ticketDetail) {
        // Result code 100 carries the new status and mainContractId back to the opening screen,
        // then the page redraws with the new detail.
        Intent intent = new Intent();
        intent.putExtra("status",ticketDetail.ticketStatus());
        intent.putExtra("mainContractId",mainContractId);
        setResult(100,intent);
        showTicketDetail(ticketDetail);
    }

    protected CharSequence getErrorMessage(Throwable e) {
        // A VapNetException maps its status to a message. Any other throwable, including the one
        // the presenter creates for a null response, gets the generic network error text.
        if (e instanceof VapNetException) {
            VapNetException vapNetException = (VapNetException) e;
            return ErrorMessages.getErrorMessage(contentView.getContext(), vapNetException.getStatus());
        }

        return contentView.getContext().getString(R.string.idl_error_network);
    }

}
