/*
 * Builds QR code bitmaps and saves on-screen views as image files. createQrCode encodes text into
 * a module matrix, scales it to the requested pixel size by nearest-neighbour sampling and can
 * paint a logo in the centre via overlayLogo. saveQrCodeToAlbum renders a view with captureView,
 * writes it under the external storage path, reports the outcome in a toast and asks the media
 * scanner to index the new file.
 */
package com.elvevik.fenvolin.business.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.payment.util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class QrCodeUtil {
    private static final Logger2 LOG = LoggerFactory.getLogger("QRCodeUtil");

    /**
     * 生成二维码图片
     *
     * @param qrContent 要生成的二维码URL
     * @param imgWidth  图片宽度
     * @param imgHeight 图片高度
     * @throws com.google.zxing.WriterException
     */
    public static Bitmap createQrCode(String qrContent, int imgWidth, int imgHeight, Bitmap mLogo) throws Exception {
        // Empty or null content yields null, so callers must check the result.
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(qrContent)) {
            // 配置参数
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            // 字符编码
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 容错等级H支持最大30%的破损修复
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 边框为0
            hints.put(EncodeHintType.MARGIN, 0);
            // 生成二维码矩阵信息

            QRCodeWriter writer = new QRCodeWriter();
            // A requested size of 0 by 0 makes the writer return the matrix at its own module size
            // with no margin; the loop below does the scaling itself.
            BitMatrix m = writer.encode(qrContent, BarcodeFormat.QR_CODE, 0, 0, hints);
            // 位矩阵转二维颜色数组
            int[] pixels = new int[imgWidth * imgHeight];

            // 将矩阵缩放到图片尺寸
            float mWidthRatio = 1.0f * m.getWidth() / imgWidth;
            // Maps each output pixel back to a module, e.g. a 25-module matrix drawn at 500 px
            // gives a ratio of 0.05, so pixel x=260 reads module 13.
            float mHeightRatio = 1.0f * m.getHeight() / imgHeight;
            for (int y = 0; y < imgHeight; y++) {
                for (int x = 0; x < imgWidth; x++) {
                    int widthPixels = (int) (x * mWidthRatio);
                    int heightPixels = (int) (y * mHeightRatio);

                    if (m.get(widthPixels, heightPixels)) {
                        // 黑色
                        pixels[y * imgWidth + x] = 0xff000000;
                    } else {
                        // 白色
                        pixels[y * imgWidth + x] = 0xffffffff;
                    }
                }
            }
            // RGB_565 has no alpha, which is enough because every pixel is opaque black or white.
            bitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.RGB_565);
            bitmap.setPixels(pixels, 0, imgWidth, 0, 0, imgWidth, imgHeight);
            if (mLogo != null) {
                // The logo is drawn into the same bitmap, which is mutable because it was created
                // by size.
                bitmap = overlayLogo(bitmap, mLogo);
            }

        }
        return bitmap;
    }

    /**
     * 在图片中间添加logo，logo缩放到二维码宽度的1/5
     */
    private static Bitmap overlayLogo(Bitmap qrbitmap, Bitmap logo) {
        if (logo != null) {
            int qrwidth = qrbitmap.getWidth();
            int qrheight = qrbitmap.getHeight();
            int logowidth = logo.getWidth();
            int logoheight = logo.getHeight();
            // Scale that makes the logo one fifth of the QR width, e.g. a 500 px code and a 200 px
            // logo give 0.5, drawing the logo 100 px wide.
            float scale = qrwidth * 1.f / 5 / logowidth;
            if (qrheight != 0 && qrwidth != 0) {
                if (logoheight != 0 && logowidth != 0) {
                    Canvas canvas = new Canvas(qrbitmap);
                    // Scaling about the centre keeps the logo centred, since it is positioned by
                    // its unscaled size around the same centre point.
                    canvas.scale(scale, scale, qrwidth / 2, qrheight / 2);
                    canvas.drawBitmap(logo, (qrwidth - logowidth) / 2, (qrheight - logoheight) / 2, null);
                    canvas.save(Canvas.ALL_SAVE_FLAG);
                    canvas.restore();
                }
            } else {
                // A zero-sized QR bitmap is returned as null.
                qrbitmap = null;
            }
        }
        return qrbitmap;
    }

    /**
     * The view must already be laid out: a zero width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 保存二维码图到本地相册
     */

    public static void saveQrCodeToAlbum(final Context context, final String dirName, final String qrcodeFileName, final View bitmap) {
            // The view is captured before storage is checked, so the capture runs even when saving
            // is impossible.
            Bitmap bitmap1 = captureView(bitmap);
            String dirPath = FileUtils.getSdcardPath();
            if (TextUtils.isEmpty(dirPath)) {
                ToastUtils.showToast(context, "SD卡目前不可用，无法保存，请检查后重试");
                return;
            }
            String qrCodePath = dirPath + File.separator + dirName;
            // Slashes become dashes so the name cannot create subdirectories, and an MD5 of the
            // name is appended, e.g. "a/b" becomes "a-b_<md5 of a-b>.jpg".
            String fileName = qrcodeFileName.replaceAll("/", "-");
            fileName = fileName + "_" + FileUtils.md5(fileName) + ".jpg";
            //磁盘保存
            boolean result = FileUtils.saveFile(qrCodePath, fileName, FileUtils.bitmapToBytes(bitmap1));
            if (result) {
                ToastUtils.showToast(context, "图片已经保存，请到手机相册【" + dirName + "");
                File file = new File(qrCodePath, fileName);
                if (file.exists()) {
                    Uri uri = Uri.fromFile(file);
                    // The scan broadcast is sent only when the file exists, so the gallery can
                    // list the saved image.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    context.sendBroadcast(intent);
                }

            } else {
                ToastUtils.showToast(context, "SD卡目前不可用，无法保存，请检查后重试");
            }

    }


}
