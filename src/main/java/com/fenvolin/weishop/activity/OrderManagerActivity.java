/*
 * Builds the order management screen: on creation it wires the buttons, shows or hides two
 * optional rows based on cached config entries, and starts loading order counts right away.
 * Loading shows a cancelable progress dialog and sends an OrderCountRequest. Its reply comes back
 * through onRequestSuccess or onRequestFailed, and each acts only when the reply's id matches the
 * latest request. A failure offers a retry dialog. The share button opens a ShareDialog with this
 * activity as its listener, so the chosen item returns to onShareItemSelected, which either shares
 * the shop on a channel or copies the shop link to the clipboard.
 */
package com.fenvolin.weishop.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.dialog.ShareDialog;
import com.elvevik.fenvolin.dialog.ShareDialogListener;
import com.elvevik.fenvolin.dialog.ShareItem;
import com.elvevik.fenvolin.dialog.LoadingDialog;
import com.elvevik.fenvolin.model.ConfigEntry;
import com.elvevik.fenvolin.model.ShopInfo2;
import com.elvevik.fenvolin.account.AccountInfo;
import com.elvevik.fenvolin.account.LoginHelper;
import com.elvevik.fenvolin.share.ShareChannel;
import com.elvevik.fenvolin.share.ShareChannelFactory;
import com.elvevik.fenvolin.share.ShareContent;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.CacheUtil;
import com.elvevik.fenvolin.util.ToastUtil;
import com.fenvolin.image.util.EncodeUtil;
import com.fenvolin.net.error.ErrorInfo;
import com.fenvolin.weishop.request.OrderCount;
import com.fenvolin.weishop.request.OrderCountRequest;

/**
 * Screen for order management: it shows order counts, links to opening Qualator, and lets the user
 * share the shop or copy the shop link.
 */
public class OrderManagerActivity extends OpenQualatorActivity implements OnClickListener,
        ShareDialogListener {

    private TextView processOrderView;
    /**
     * The loading dialog currently on screen, or null; the show and dismiss helpers keep at most
     * one alive.
     */
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_main);
        findViewById(R.id.back).setOnClickListener(backClickListener);
        processOrderView = (TextView) findViewById(R.id.bt_process_order);
        processOrderView.setOnClickListener(this);
        processOrderView.setText("去微店处理订单");
        findViewById(R.id.jalnelix_download).setOnClickListener(this);
        // One listener instance serves both optional rows; each row carries its own ConfigEntry as
        // the view tag, and that tag is what tells them apart.
        OnClickListener clickListener = new OrderEntryClickListener(this);
        View securedTransView = findViewById(R.id.secured_trans);
        View securedTransDivider = findViewById(R.id.divider_secured_trans);
        View ztcView = findViewById(R.id.kd_ztc);
        View ztcDivider = findViewById(R.id.divider_ztc);
        ConfigEntry securedTransEntry = CacheUtil.getConfigEntry(this, "secured_trans");
        ConfigEntry ztcEntry = CacheUtil.getConfigEntry(this, "kd_ztc");
        // A row appears only when its config entry exists and has a non-empty URL; otherwise the
        // row and its divider are both hidden, so no stray line is left behind.
        if (securedTransEntry == null || TextUtils.isEmpty(securedTransEntry.getUrl())) {
            // gone
            securedTransView.setVisibility(View.GONE);
            securedTransDivider.setVisibility(View.GONE);
        } else {
            // show
            securedTransView.setTag(securedTransEntry);
            securedTransView.setOnClickListener(clickListener);
        }
        if (ztcEntry == null || TextUtils.isEmpty(ztcEntry.getUrl())) {
            // gone
            ztcView.setVisibility(View.GONE);
            ztcDivider.setVisibility(View.GONE);
        } else {
            // show
            ztcView.setTag(ztcEntry);
            ztcView.setOnClickListener(clickListener);
        }
        // Starts the first count request once the layout is in place, so the loading dialog
        // appears as soon as the screen opens.
        loadOrderInfo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.bt_process_order){
            openQualator();
        }else if(id == R.id.jalnelix_download){
            downloadQualator();
        }
    }

    private void downloadQualator(){
        // The ShareDialog item ids listed here are the ones onShareItemSelected maps to share
        // channels.
        new ShareDialog(this, "店铺曝光越多越有利于在口袋展示", new ShareItem[] {
                ShareDialog.createItem(4),
                ShareDialog.createItem(5),
                ShareDialog.createItem(1),
                ShareDialog.createItem(3),
                ShareDialog.createItem(2),
        }, null, this).show();
        ToastUtil.show(R.string.order_manager_share_hint);
    }

    @Override
    public void onShareItemSelected(int which) {
        // Translates a dialog item id into a ShareChannelFactory channel number plus a source tag.
        // Unlisted ids do nothing.
        switch (which) {
            // Dialog ids and factory channel numbers differ: for example, dialog item 2 becomes
            // channel 3 tagged "qqShare". This table and the item list in downloadQualator have to
            // change together. The same channel numbers are used by the good-sharing screens.
            case 4:
                shareShop(1, "weixinShare");
                break;
            case 5:
                shareShop(2, "weixinShare");
                break;
            case 2:
                shareShop(3, "qqShare");
                break;
            case 3:
                shareShop(4, "qzoneShare");
                break;
            case 1:
                shareShop(5, "weiboShare");
                break;
            case 7:
                copyShopLink();
                break;
        }
    }

    /**
     * Builds share content from the logged-in account and the cached shop record. If the factory
     * has no channel for the number, or no shop record is cached, nothing is shared and no message
     * appears.
     */
    private void shareShop(int shareChannel, String fromTag) {
        ShareChannel channel = new ShareChannelFactory().create(shareChannel);
        if (channel != null) {
            AccountInfo info = LoginHelper.getAccountInfo(this);
            ShopInfo2 shopInfo = LoginHelper.getShopInfo(this, info.userId);
            if (shopInfo != null) {
                ShareContent shareContent = new ShareContent();
                shareContent.title = info.shopName;
                shareContent.type = "WDShop";
                shareContent.imageUrl = shopInfo.getLogoUrl();
                // The source tag is appended as the "fr" parameter, so a shop URL ending "?id=1"
                // becomes "?id=1&fr=qqShare".
                shareContent.url = shopInfo.getShopUrl() + "&fr=" + fromTag;
                shareContent.content = shopInfo.getDescription();
                shareContent.summary = "这家店铺非常不错哦！";
                // The thumbnail and image path both get the same encoded form of the logo URL.
                shareContent.thumbPath = shareContent.imagePath = EncodeUtil.encode(shopInfo.getLogoUrl());
                channel.share(this, shareContent);
            }
        }
    }

    /**
     * Copies the shop URL as plain text. With no cached shop or an empty URL it returns silently,
     * without the success toast.
     */
    private void copyShopLink() {
        String uid = LoginHelper.getUserId(this);
        ShopInfo2 shopInfo = LoginHelper.getShopInfo(this, uid);
        if (shopInfo != null) {
            String url = shopInfo.getShopUrl();
            if (!TextUtils.isEmpty(url)) {
                ClipboardManager cmb = (ClipboardManager) this
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(url);
                AppUtil.makeToast(this, "成功复制链接", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    protected String getPageName() {
        return "order";
    }

    @Override
    public void openQualator() {
        // The base behavior runs first, and then a hint toast is shown on top of it.
        super.openQualator();
        ToastUtil.show(R.string.order_manager_open_qualator_hint);
    }

    /**
     * Dismisses any earlier dialog before creating a new one, so repeated loads never stack
     * dialogs and the field always points at the visible one. Back cancels the dialog and hands
     * control to OrderLoadingCancelListener; a touch outside does not cancel it.
     */
    private void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new OrderLoadingCancelListener(this));
        dialog.showWithMessage("正在加载订单信息...");
        loadingDialog = dialog;
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Incremented by every load; only replies carrying the latest value are acted on. Example: the
     * first load sends 1 and a retry sends 2, so a late reply for 1 is ignored and the dialog for
     * 2 stays open.
     */
    int requestId = 0;

    /**
     * Not private, so other classes in this package can start a reload. The id travels as the
     * message's what value.
     */
    final void loadOrderInfo() {
        showLoadingDialog();
        requestId++;
        OrderCountRequest task = new OrderCountRequest(this, getRequestHandler().obtainMessage(requestId));
        task.execute();
    }

    /**
     * The counts are turned into strings first, because setText with a bare int looks up a string
     * resource instead of printing the number.
     */
    private void showOrderInfo(OrderCount orderInfo) {
        TextView waitPayView = (TextView) findViewById(R.id.wait_pay_order_count);
        TextView waitChangeView = (TextView) findViewById(R.id.wait_price_change_order_count);
        waitPayView.setText(String.valueOf(orderInfo.waitPayCount));
        waitChangeView.setText(String.valueOf(orderInfo.waitPriceChangeCount));
    }

    @Override
    public void onRequestSuccess(int requestId, Object data) {
        if (requestId == this.requestId) {
            dismissLoadingDialog();
            showOrderInfo((OrderCount) data);
        }

    }

    @Override
    public void onRequestFailed(int requestId, ErrorInfo errInfo) {
        // A failure for an older request shows no alert. Cancel just closes the alert and leaves
        // the counts unchanged; OK hands off to OrderRetryClickListener.
        if (requestId == this.requestId) {
            dismissLoadingDialog();
            new AlertDialog.Builder(this).setMessage("获取订单信息失败，是否重试?").setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, new OrderRetryClickListener(this)).show();
        }
    }
}
