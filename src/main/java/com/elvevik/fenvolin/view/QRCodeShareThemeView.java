/*
 * Builds a theme share card from a ThemeShareInfo. It inflates the theme layout, loads the theme
 * image with rounded corners and sizes it by the theme type, and sets the title and subtitle. In a
 * pre-draw callback it turns data.shareUrl into a QR bitmap scaled to 60dp and shown in
 * qrCodeImage, with a toast when generation fails.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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

/**
 * 分享相关的view
 */
public class QRCodeShareThemeView extends QRCodeShareView {

    private static final com.fenvolin.lib.log.Logger log = LoggerFactory.getLogger("QRCodeShareThemeView");

    ThemeShareInfo data;

    ImageView qrCodeImage;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * This constructor only calls super: data stays null and no layout is inflated.
     */
    public QRCodeShareThemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public QRCodeShareThemeView(Context context, ThemeShareInfo data) {
        super(context);
        this.data = data;
        // The layout must be inflated before bindViews looks up its children.
        LayoutInflater.from(context).inflate(R.layout.view_qrcode_share_theme_merge, this);
        bindViews();
    }

    private void bindViews() {
        qrCodeImage = (ImageView) findViewById(R.id.qrcode_image);
        ScaleImageView themeImage = (ScaleImageView) findViewById(R.id.theme_image);
        TextView themeTitle = (TextView) findViewById(R.id.theme_title);
        TextView themeSubTitle = (TextView) findViewById(R.id.theme_subtitle);

        // The QR code is built when the tree is about to draw, and returning true lets that draw
        // go ahead.
        qrCodeImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                String qrcodeUrl = data.shareUrl;
                setQrcodeContent(qrcodeUrl);
                return true;
            }
        });

        // The corner radius is 1.5dp, converted to pixels.
        ImageFetcher.loadRoundImage(themeImage, data.imageUrl, DensityUtils.dipToPx(1.5f));

        // The same image URL loaded above is passed to adjustImageSize with factor 1f for type 7.
        if (data.type == 7) {
            // 类型7使用不同的图片比例
            DensityUtils.adjustImageSize(data.imageUrl, themeImage, 1f);
        } else {
            // Every other type passes 0.6f.
            DensityUtils.adjustImageSize(data.imageUrl, themeImage, 0.6f);
        }

        themeTitle.setText(data.title);
        themeSubTitle.setText(data.subTitle);
    }

    /**
     * Creates the QR bitmap, then scales it to 60dp in pixels. A null result or an exception
     * reaches the failure toast, and an exception is logged at debug level first.
     */
    final void setQrcodeContent(String qrcodeUrl) {
        try {
            Bitmap qrBitmap = QrCodeUtils.createQrCode(qrcodeUrl, 0, 0, null);
            if (qrBitmap != null) {
                int imageSize = DensityUtils.dipToPx(getContext(), 60.0f);
                Bitmap scaled = DensityUtils.scaleBitmap(qrBitmap, imageSize);
                // The source bitmap is recycled only when scaling produced a separate bitmap.
                // Otherwise it is the one being displayed.
                if (scaled != qrBitmap) {
                    qrBitmap.recycle();
                    qrCodeImage.setImageBitmap(scaled);
                } else {
                    qrCodeImage.setImageBitmap(qrBitmap);
                }
                return;
            }
        } catch (Exception ex) {
            log.d("setQRcodeContent failed in share themeview, exception:" + ex.getMessage());
        }
        // Reached only after a null bitmap or a thrown exception. A successful path returns before
        // this line.
        ToastUtil.makeText(getContext(), "生成二维码失败了!", Toast.LENGTH_SHORT).show();
    }
}
