/*
 * Builds a shop share card from a ShopShareInfo. The constructor keeps the shop detail, inflates
 * the merge layout into this view and binds its children. Three badge icons are shown or hidden
 * from the shop's flags. The shop name and image are filled in, and up to three of the shop's new
 * items appear as square images with rounded corners. The QR code for data.shareUrl is built later
 * in a pre-draw callback, scaled to 60dp and set on qrCodeImage, and a toast is shown if that
 * fails.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.imagefetcher.ImageFetcher;
import com.elvevik.fenvolin.utils.DensityUtils;
import com.elvevik.fenvolin.utils.QrCodeUtils;
import com.elvevik.fenvolin.utils.ToastUtil;
import com.fenvolin.lib.log.LoggerFactory;
import com.jalnelix.vap.api.kdserver.model.Item;
import com.jalnelix.vap.api.kdserver.model.ShopDetail;

import java.util.List;

/**
 * 分享相关的view
 */
public class QRCodeShareShopView extends QRCodeShareView {

    private static final com.fenvolin.lib.log.Logger log = LoggerFactory.getLogger("QRCodeShareShopView");

    private ShopDetail shopDetail;

    /**
     * The pre-draw callback reads shareUrl from this field, so it must stay set after
     * construction.
     */
    ShopShareInfo data;

    ImageView qrCodeImage;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * This constructor only calls super: it inflates nothing, and data and shopDetail stay null.
     * Only the ShopShareInfo constructor fills the card.
     */
    public QRCodeShareShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public QRCodeShareShopView(Context context, ShopShareInfo data) {
        super(context);
        this.data = data;
        // This must be set before bindViews, which reads shopDetail at once for the badges, the
        // name and the items.
        shopDetail = data.shopDetail;
        // Inflating must come before bindViews, because each findViewById there looks up a child
        // added by this layout.
        LayoutInflater.from(context).inflate(R.layout.view_qrcode_share_shop_merge, this);
        bindViews();
    }

    private void bindViews() {
        qrCodeImage = (ImageView) findViewById(R.id.qrcode_image);
        KDImageView shopImage = (KDImageView) findViewById(R.id.shop_image);
        KDImageView item1Image = (KDImageView) findViewById(R.id.item_image1);
        KDImageView item2Image = (KDImageView) findViewById(R.id.item_image2);
        KDImageView item3Image = (KDImageView) findViewById(R.id.item_image3);
        TextView shopNameView = (TextView) findViewById(R.id.shop_name);
        View danbaojiaoyiView = findViewById(R.id.icon_danbaojiaoyi);
        View qitianView = findViewById(R.id.icon_qitian);
        View bondView = findViewById(R.id.icon_bond);
        danbaojiaoyiView.setVisibility(shopDetail.isDanbaojiaoyi() ? VISIBLE : GONE);
        bondView.setVisibility(shopDetail.getBondSeller() ? VISIBLE : GONE);
        qitianView.setVisibility(shopDetail.isQitiantuihuo() ? VISIBLE : GONE);

        shopNameView.setText(shopDetail.getShopName());

        // QR generation waits until the view tree is about to draw. Returning true lets that draw
        // go ahead.
        qrCodeImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                String qrcodeUrl = data.shareUrl;
                setQrcodeContent(qrcodeUrl);
                return true;
            }
        });

        item1Image.setAspectRatio(1f);
        item2Image.setAspectRatio(1f);
        item3Image.setAspectRatio(1f);
        List<Item> items = shopDetail.getNewItems();
        // A null item list counts as zero items, so the switch never calls get on null.
        int itemsCount = items != null ? items.size() : 0;
        // With 2 items, the first two slots load images and the third is set INVISIBLE. With 5
        // items, only the first three are used. INVISIBLE keeps each slot's space in the layout.
        switch (itemsCount) {
            case 0:
                item1Image.setVisibility(INVISIBLE);
                item2Image.setVisibility(INVISIBLE);
                item3Image.setVisibility(INVISIBLE);
                break;
            case 1:
                // The 4dp corner radius is converted to pixels before loading.
                ImageFetcher.loadRoundImage(item1Image, items.get(0).getItemMainPic(), DensityUtils.dipToPx(4f));
                item2Image.setVisibility(INVISIBLE);
                item3Image.setVisibility(INVISIBLE);
                break;
            case 2:
                ImageFetcher.loadRoundImage(item1Image, items.get(0).getItemMainPic(), DensityUtils.dipToPx(4f));
                ImageFetcher.loadRoundImage(item2Image, items.get(1).getItemMainPic(), DensityUtils.dipToPx(4f));
                item3Image.setVisibility(INVISIBLE);
                break;
            default:
                ImageFetcher.loadRoundImage(item1Image, items.get(0).getItemMainPic(), DensityUtils.dipToPx(4f));
                ImageFetcher.loadRoundImage(item2Image, items.get(1).getItemMainPic(), DensityUtils.dipToPx(4f));
                ImageFetcher.loadRoundImage(item3Image, items.get(2).getItemMainPic(), DensityUtils.dipToPx(4f));
                break;
        }
        ImageFetcher.loadImage(shopImage, shopDetail.getShopImgUrl());
    }


    /**
     * Creates the QR bitmap from the URL with zero sizes and a null last argument, then scales it
     * to 60dp in pixels. A null bitmap or any exception falls through to the failure toast.
     * Exceptions are logged at debug level first.
     */
    final void setQrcodeContent(String qrcodeUrl) {
        try {
            Bitmap qrBitmap = QrCodeUtils.createQrCode(qrcodeUrl, 0, 0, null);
            if (qrBitmap != null) {
                int imageSize = DensityUtils.dipToPx(getContext(), 60.0f);
                Bitmap scaled = DensityUtils.scaleBitmap(qrBitmap, imageSize);
                // When scaleBitmap returns a new bitmap, only the scaled copy is shown, so the
                // source is recycled. When it returns the same object, that bitmap is displayed
                // and must not be recycled.
                if (scaled != qrBitmap) {
                    qrBitmap.recycle();
                    qrCodeImage.setImageBitmap(scaled);
                } else {
                    qrCodeImage.setImageBitmap(qrBitmap);
                }
                // Returning here skips the failure toast.
                return;
            }
        } catch (Exception ex) {
            log.d("setQRcodeContent failed in share shop, exception:" + ex.getMessage());
        }
        // Reached only when createQrCode returned null or one of the steps threw.
        ToastUtil.makeText(getContext(), "生成二维码失败了!", Toast.LENGTH_SHORT).show();
    }
}
