/*
 * Zoomable image view that, when zoomed in far enough, draws decoded tiles of the source image on
 * top of the normally loaded image. setImageUri waits until the view has a size (replaying from
 * onLayout), then loads the image at view size through the parent and gives non-GIF URIs to a
 * RegionDecoder. Each onDraw checks shouldDecodeRegion, works out a sample level and the visible
 * tile range, draws the cached tiles and asks the decoder for missing ones, whose completion
 * triggers a redraw. The decoder is attached and detached along with the window.
 */
package com.qualator.wdimage.imagelib.view.zoomable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;

/**
 * Function:
 *
 * 对 {@link ZoomableDrawee } 添加了大图局部解码的功能
 *
 */
public class RegionDecodeZoomableDrawee extends ZoomableDrawee {

    /**
     * Scratch objects reused on every draw: region is refilled by getLimitedBounds or
     * getImageBounds, and rotateMatrix is reset for each tile.
     */
    RectF region = new RectF();
    Matrix rotateMatrix = new Matrix();

    /**
     * The tile size is 150 dp, and the cache size comes from getRegionCacheSize. postInvalidate
     * schedules the redraw that picks up the new tile, whichever thread calls it.
     */
    private RegionDecoder regionDecoder = new RegionDecoder(dpToPx(150), getRegionCacheSize(getContext())) {
        @Override
        protected void onRegionDecoded() {
            RegionDecodeZoomableDrawee.this.postInvalidate();
        }
    };

    private Uri pendingUri;

    private boolean regionEnabled;

    public RegionDecodeZoomableDrawee(Context context) {
        super(context);
    }

    public RegionDecodeZoomableDrawee(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegionDecodeZoomableDrawee(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageUri(Uri data) {
        // Clearing first drops any earlier deferred URI, so only the latest call is replayed.
        pendingUri = null;
        if (getWidth() == 0 || getHeight() == 0) {
            pendingUri = data;
        } else {
            super.loadImage(data != null ? data.toString() : null, getWidth(), getHeight());
            // GIF URIs (matched by a .gif or .GIF suffix) and null get no tiles.
            regionEnabled = data != null && !isGif(data);
            if (regionEnabled) {
                regionDecoder.setUri(data);
            }
        }
    }

    /**
     * 不能用，使用{@link #setImageUri(Uri)}设置uri
     */
    @Override
    @Deprecated
    public void loadImage(String imageUri) {
        super.loadImage(imageUri);
    }

    /**
     * 不能用，使用{@link #setImageUri(Uri)}设置uri
     */
    @Override
    @Deprecated
    public void loadImage(String imageUri, int targetWidth, int targetHeight) {
        super.loadImage(imageUri, targetWidth, targetHeight);
    }

    /**
     * 不能用，使用{@link #setImageUri(Uri)}设置uri
     */
    @Override
    @Deprecated
    public void loadImage(Uri uri, String cacheKey, int targetWidth, int targetHeight, Postprocessor notPermitNullValue, ControllerListener controllerListener) {
        super.loadImage(uri, cacheKey, targetWidth, targetHeight, notPermitNullValue, controllerListener);
    }

    /**
     * 不能用，使用{@link #setImageUri(Uri)}设置uri
     */
    @Override
    @Deprecated
    public void loadImage(String uri, String cacheKey, int targetWidth, int targetHeight, boolean shouldResize, Postprocessor postprocessor, ControllerListener controllerListener, ImageRequest lowersolutionImageRequest, ImageDecodeOptions decodeOptions) {
        super.loadImage(uri, cacheKey, targetWidth, targetHeight, shouldResize, postprocessor, controllerListener, lowersolutionImageRequest, decodeOptions);
    }

    /**
     * 不能用，使用{@link #setImageUri(Uri)}设置uri
     */
    @Override
    @Deprecated
    public void loadImage(@Nullable Uri imageUri, String cacheKey, int targetWidth, int targetHeight, boolean shouldResize, Postprocessor postprocessor, ControllerListener controllerListener, ImageRequest lowersolutionImageRequest, ImageDecodeOptions decodeOptions) {
        super.loadImage(imageUri, cacheKey, targetWidth, targetHeight, shouldResize, postprocessor, controllerListener, lowersolutionImageRequest, decodeOptions);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (regionEnabled && !regionDecoder.isUnavailable() && shouldDecodeRegion()) {
            drawRegions(canvas);
        }
    }

    /**
     * 绘制region
     */
    protected void drawRegions(Canvas canvas) {
        getLimitedBounds(region);
        int effectiveWidth = regionDecoder.getImageWidth();
        int effectiveHeight = regionDecoder.getImageHeight();
        // Source pixels per displayed pixel. The level is ceil(log2(scale)), floored at 0. For
        // example, a 4000 px wide image shown 1000 px wide gives scale 4 and level 2, and shown
        // 1600 px wide gives 2.5, which is still level 2.
        float scaleX = effectiveWidth * 1.0f / (region.right - region.left);
        float scaleY = effectiveHeight * 1.0f / (region.bottom - region.top);
        int level = (int) Math.ceil(Math.log(scaleX < 1 ? 1 : scaleX) / Math.log(2));//降低精度
        int bitmapRegionSize = regionDecoder.getRegionSize(level);

        // Number of tile columns, rounded up. For example, 4000 px with a tile size of 600 gives 6
        // remainder 400, so 7 columns.
        int hSize = effectiveWidth / bitmapRegionSize;
        hSize += effectiveWidth % bitmapRegionSize == 0 ? 0 : 1;

        // The first and last visible column and row. They are found by converting the displayed
        // bounds that are clipped to the view into source pixels, then dividing by the tile size.
        int startX = (int) (Math.max(0, -region.left) * scaleX) / bitmapRegionSize;
        int startY = (int) (Math.max(0, -region.top) * scaleY) / bitmapRegionSize;
        int endX = (int) (Math.min(region.right - region.left, getWidth() - region.left) * scaleX) / bitmapRegionSize;
        int endY = (int) (Math.min(region.bottom - region.top, getHeight() - region.top) * scaleY) / bitmapRegionSize;

        int x = startX;
        int y = startY;
        int saveCount = canvas.save();
        canvas.translate(region.left, region.top);
        // After this scale, one bitmap pixel covers 2^level source pixels. Tile positions are
        // therefore measured in the level-0 cell size.
        canvas.scale((1 << level) / scaleX, (1 << level) / scaleY);
        int index;
        // Walks the visible tiles row by row, using index y * hSize + x. A tile that is not cached
        // is requested and left out of this frame.
        while (y <= endY) {
            index = y * hSize + x;
            int key = regionDecoder.getRegionKey(level, index);
            Bitmap bitmap = regionDecoder.getRegionBitmap(key);
            if (bitmap == null) {
                regionDecoder.decodeRegion(key);
            } else {
                int cellSize = regionDecoder.getRegionSize(0);
                int cellX = x * cellSize;
                int cellY = y * cellSize;
                rotateMatrix.reset();
                int rotationX = 0, rotationY = 0;
                // The pivot is chosen so that, after rotating and translating back by the pivot,
                // the bitmap sits at the origin. For 90, a point (x, y) ends up at (h - y, x),
                // which fills [0, h] by [0, w]. Other angles rotate about (0, 0).
                switch (regionDecoder.getRotation()) {
                    case 90:
                        rotationX = 0;
                        rotationY = bitmap.getHeight();
                        break;
                    case 180:
                        rotationX = bitmap.getWidth();
                        rotationY = bitmap.getHeight();
                        break;
                    case 270:
                        rotationX = bitmap.getWidth();
                        rotationY = 0;
                        break;
                }
                rotateMatrix.setRotate(regionDecoder.getRotation(), rotationX, rotationY);
                rotateMatrix.postTranslate(-rotationX, -rotationY);//等于没旋转前后变换
                rotateMatrix.postTranslate(cellX, cellY);//移到位置
                canvas.drawBitmap(bitmap, rotateMatrix, null);
            }
            if (++x > endX) {
                x = startX;
                y++;
            }
        }
        canvas.restoreToCount(saveCount);
    }

    /**
     * 是否在当前大小下需要解码
     */
    protected boolean shouldDecodeRegion() {
        // Tiles are drawn only when the displayed bounds are non-empty, at least twice the view's
        // size in one dimension, overlapping the view, and the decoder's image width is at least
        // twice the width that getImageBounds reports.
        getLimitedBounds(region);
        if (region.left >= region.right || region.top >= region.bottom) {
            return false;
        }
        if (Math.max((region.right - region.left) / getWidth(), (region.bottom - region.top) / getHeight()) < 2) {
            return false;
        }
        if (region.left >= getWidth() || region.right <= 0 || region.top >= getHeight() || region.bottom <= 0) {
            return false;
        }
        getImageBounds(region);
        if (regionDecoder.getImageWidth() / (region.right - region.left) < 2) {
            return false;
        }

        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        regionDecoder.onAttach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        regionDecoder.onDetach();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Replays a URI that was deferred because the view had no size yet.
        if (getWidth() != 0 && getHeight() != 0 && pendingUri != null) {
            setImageUri(pendingUri);
        }
    }

    protected boolean isGif(Uri uri) {
        return uri != null && (uri.toString().endsWith(".gif") || uri.toString().endsWith(".GIF"));
    }

    protected int dpToPx(double dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // This conversion truncates rather than rounds.
        return (int) (scale * dp);
    }

    /**
     * 局部解码Cache的大小
     */
    protected int getRegionCacheSize(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        // Screen width × height × 8. For example, 1080 × 1920 gives 16,588,800.
        return width * height * 2 * 4;
    }

}
