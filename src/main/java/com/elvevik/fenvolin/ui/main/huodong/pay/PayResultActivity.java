/*
 * Shows the outcome of a completed payment: it asks the server for the order's details using the
 * orderId extra and fills the title, a QR code, the ticket counts and the fee breakdown. The
 * screen moves between three states, loading, content and error, by switching which of contentView
 * and loadingView is visible and showing the complete button only with content. When the server
 * call fails or returns incomplete data, it opens the paySuccessUrl page instead and finishes. The
 * QR frame can be saved as an image once storage permission is granted.
 */
package com.elvevik.fenvolin.ui.main.huodong.pay;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.business.util.FileUtils;
import com.elvevik.fenvolin.business.util.QrCodeUtil;
import com.elvevik.fenvolin.business.vap.impl.VapServiceImpl;
import com.elvevik.fenvolin.data.model.common.price.Price;
import com.elvevik.fenvolin.data.model.request.ReqPayResult;
import com.elvevik.fenvolin.data.model.response.RespPayResult;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity;
import com.elvevik.fenvolin.ui.common.callback.ActivityRequestCallback;
import com.elvevik.fenvolin.ui.common.view.WrapHeaderExpandableLinearLayout;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView2;
import com.fenvolin.compat.permission.PermissionBuilder;
import com.fenvolin.compat.permission.PermissionCallback;
import com.fenvolin.payment.util.ToastUtils;
import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.vap.android.Status;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付结果页
 */
public class PayResultActivity extends IDLBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.pay_success_title)
    TextView titleTv;

    @BindView(R.id.pay_save_image_frame_layout)
    FrameLayout paySaveImageLayout;

    @BindView(R.id.pay_success_qr_code)
    ImageView paySuccessQCImage;

    @BindView(R.id.pay_save_qc_code)
    TextView saveQCTv;

    @BindView(R.id.pay_ticket_expandable_view)
    WrapHeaderExpandableLinearLayout ticketExpandView;

    @BindView(R.id.pay_fee_expandable_view)
    WrapHeaderExpandableLinearLayout feeExpandView;

    @BindView(R.id.pay_complete)
    Button payCompleteBtn;

    @BindView(R.id.loading_view)
    LoadingView loadingView;

    @BindView(R.id.pay_result_content)
    View contentView;

    /**
     * Sent as the main contract id in the server request; may be null when PayActivity found no
     * out_trade_no.
     */
    private String orderId;

    /**
     * Fallback page opened when the details cannot be loaded or are incomplete.
     */
    private String paySuccessUrl;


    /**
     * The fields from here to buyerTickets are filled by each successful response and read by
     * showResult.
     */
    private String payTitle;

    private String purchaseTime;

    private String orderNo;

    private long payPrice;

    private String qrCodeUrl;

    private int totalTicketNum;

    private List<RespPayResult.payResultTicketInfo> buyerTickets = new ArrayList<>();

    private VapServiceImpl vapService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idl_activity_pay_result);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
            paySuccessUrl = getIntent().getStringExtra("paySuccessUrl");

            // A retry repeats the whole server request.
            loadingView.setOnRetryListener(new LoadingView2.OnRetryListener() {
                @Override
                public void onRetry() {
                    loadPayResult();
                }
            });

            loadPayResult();
            // initToolbar also switches the screen to the loading state through
            // showLoading.
            initToolbar();
        }

    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        collapsingToolbarLayout.setTitle(getString(R.string.pay_success));

        showLoading();
    }

    private void showResult() {

        ticketExpandView.setLeftText(getResources().getString(R.string.pay_ticket));
        feeExpandView.setLeftText(getResources().getString(R.string.pay_money));

        titleTv.setText(payTitle);

        try {
            // The QR bitmap is sized to the space_120 dimension in both width and height; an
            // encoding failure is caught, so the rest of the screen still fills.
            Bitmap bitmap = QrCodeUtil.createQrCode(qrCodeUrl, getResources().getDimensionPixelOffset(R.dimen.space_120), getResources().getDimensionPixelOffset(R.dimen.space_120), null);
            paySuccessQCImage.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The total comes from the server's total count, not from summing the ticket rows below.
        ticketExpandView.setRightText(totalTicketNum + "");
        feeExpandView.setRightText(new Price(payPrice).getFullValue());
        for (int i = 0; i < buyerTickets.size(); i++) {
            RespPayResult.payResultTicketInfo ticket = buyerTickets.get(i);
            ticketExpandView.addItem(ticket.getTicketTitle(), ticket.getTicketNum() + "");
            // Each fee row is unit price times count; for example, a price of 500 for 3 tickets
            // gives 1500, which Price then formats.
            long price = ticket.getTicketPrice() * ticket.getTicketNum();
            feeExpandView.addItem(ticket.getTicketTitle(), new Price(price).getFullValue());
        }


        // The order number and purchase time are appended after the ticket rows, so they always
        // end the fee list.
        feeExpandView.addItem("订单号", orderNo);
        feeExpandView.addItem("购买时间", purchaseTime);

        showContent();
    }


    private void loadPayResult() {

        ReqPayResult params = new ReqPayResult();
        params.setMainContractId(orderId);
        // A new service object is created on every load, including each retry.
        vapService = new VapServiceImpl();
        vapService.getKdserverService().Huodong_PaySuccess(params, new ActivityRequestCallback<RespPayResult>(this) {

            @Override
            protected void onResult(RespPayResult respPayResult) {


                Map<String, String> utParams = new HashMap<>();
                // The activity id is added to the page properties used for tracking.
                utParams.put("activityId", String.valueOf(respPayResult.getActivityId()));
                WDUT.updatePageProperties(utParams);

                payTitle = respPayResult.getTitle();
                purchaseTime = respPayResult.getGmtCreate();
                orderNo = respPayResult.getOrderId();
                payPrice = respPayResult.getPrice();

                qrCodeUrl = respPayResult.getQrCode();
                totalTicketNum = respPayResult.getTotalNum();
                buyerTickets = respPayResult.getBuyerTickets();
                // Any missing field, a zero price, zero total or an empty ticket list counts as
                // incomplete; with no paySuccessUrl, nothing changes and the loading state stays
                // on screen.
                if (payTitle == null || purchaseTime == null || orderNo == null || payPrice == 0 || qrCodeUrl == null || totalTicketNum == 0 || buyerTickets.size() == 0) {
                    if (paySuccessUrl != null) {
                        jumpToUrl(paySuccessUrl);
                    }
                } else {
                    showResult();
                }
            }

            @Override
            protected void onError(Status status) {
                // An error shows the retryable error view only when there is no success URL to
                // fall back to.
                if (paySuccessUrl != null) {
                    jumpToUrl(paySuccessUrl);
                } else {
                    showStatusError(status);
                }
            }
        });

    }


    private void jumpToUrl(String url) {
        // Finishes after routing, so going back does not return to this screen.
        getRouteManager().open(this, url);
        finish();
    }


    @OnClick(R.id.pay_save_qc_code)
    public void savePic() {
        // Saving waits for the storage permission; a denial only shows a toast.
        PermissionBuilder.of(this).addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).setPermissionListener(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                saveQrCodeImage();
            }

            @Override
            public void onDenied(List<String> permissionsDenied) {
                ToastUtils.showToastResId(PayResultActivity.this, R.string.request_permisssion_fail);
            }
        }).request();
    }

    private void saveQrCodeImage() {
        // The captured image is whatever paySaveImageLayout draws, not just the QR bitmap.
        Bitmap bitmap = QrCodeUtil.captureView(paySaveImageLayout);
        // The app's name is used as the folder under the SD card path and is shown in the success
        // toast.
        String SAVE_PATH = getResources().getString(R.string.app_name);
        String dirPath = FileUtils.getSdcardPath();
        if (TextUtils.isEmpty(dirPath)) {
            ToastUtils.showToast(PayResultActivity.this, "SD卡目前不可用，无法保存，请检查后重试");
            return;
        } else {
            dirPath = dirPath + File.separator + SAVE_PATH;
        }

        // The name comes from a fixed string with "/" replaced by "-" plus "_", FileUtils.md5 of
        // that string and ".jpg", so every save uses the same directory and file name.
        String path = "erweimazifuchuan";
        String fileName = path.replaceAll("/", "-");
        fileName += "_" + FileUtils.md5(path) + ".jpg";
        boolean isSave = FileUtils.saveFile(dirPath, fileName, FileUtils.bitmapToBytes(bitmap));
        if (isSave) {

            ToastUtils.showToast(PayResultActivity.this, "图片已经保存，请到手机相册【" + SAVE_PATH + "】中查看");

            File file = new File(dirPath, fileName);
            // The media scanner broadcast only goes out when the file is found, so the image can
            // appear in the gallery.
            if (file.exists()) {
                Uri fileUri = Uri.fromFile(file);
                Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri);
                PayResultActivity.this.sendBroadcast(scanIntent);
            }

        } else {
            ToastUtils.showToast(PayResultActivity.this, "SD卡目前不可用，无法保存，请检查后重试");
        }
    }


    @OnClick(R.id.pay_complete)
    void onComplete() {
        finish();
    }


    /**
     * Same layout as the loading state, but loadingView shows the error and its retry.
     */
    public void showStatusError(Status status) {
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showError(status);
        payCompleteBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the loading state and hides the content and button.
     */
    void showLoading() {
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showLoading();
        payCompleteBtn.setVisibility(View.INVISIBLE);
    }

    void showContent() {
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        payCompleteBtn.setVisibility(View.VISIBLE);
    }
}
