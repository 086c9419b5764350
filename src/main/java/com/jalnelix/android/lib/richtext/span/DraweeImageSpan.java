/*
 * Shows a remote image inline in text through Fresco, keeping a ForwardingDrawable in the text
 * whose inner drawable is swapped while the span stays put. The span starts on a placeholder.
 * attachToView sizes it from the stored width/height ratio, binds one view, switches to the Drawee
 * hierarchy's top-level drawable and gives the holder a controller with a blurred low-res request
 * and the full request. When the final image arrives with a different aspect ratio, the height is
 * changed, the ratio is saved and the view is asked to reparse. detachFromView returns to the
 * placeholder and schedules a deferred release(), which frees the image resources unless a new
 * attach cancels it first. Builder supplies defaults and margins.
 */
package com.jalnelix.android.lib.richtext.span;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.renderscript.RSRuntimeException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.DynamicDrawableSpan;

import com.android.internal.util.Predicate;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawable.base.DrawableWithCaches;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.components.DeferredReleaser;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.AutoRotateDrawable;
import com.facebook.drawee.drawable.ForwardingDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.animated.base.AnimatableDrawable;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jalnelix.android.lib.richtext.R;
import com.jalnelix.android.lib.richtext.RichTextManager;
import com.jalnelix.android.lib.richtext.htmlspanner.AppComponentImpl;
import com.jalnelix.android.lib.richtext.util.BlurUtils;
import com.jalnelix.android.lib.richtext.util.UrlUtils;
import com.jalnelix.android.lib.richtext.view.WDRichTextView;
import com.jalnelix.android.lib.richtext.view.ImageSizer;
import com.qualator.wdimage.imagelib.util.ImageUrlBuilder;
import com.qualator.wdimage.imagelib.util.ImageUrlHelper;

public class DraweeImageSpan extends DynamicDrawableSpan implements DeferredReleaser.Releasable {

    /**
     * attached is set by attachToView and cleared only by release(), so detachFromView does its
     * work only after an attach.
     */
    private boolean attached, controllerSet;
    private Point size = new Point();
    /**
     * Top padding adds height above the baseline, left and right padding add width, and the bottom
     * is always left at 0.
     */
    private Rect padding = new Rect();
    /**
     * Width divided by height, used to size the span on attach and compared with the real ratio
     * once the final image arrives.
     */
    private float ratio;
    private boolean showAnim = false;

    /**
     * Never replaced, so the text keeps one drawable while setDrawable swaps what it forwards to.
     */
    private final ForwardingDrawable forwardingDrawable;
    private final DeferredReleaser releaser;
    /**
     * Closed and cleared in release().
     */
    private DataSource<CloseableReference<CloseableImage>> dataSource;
    private DraweeHolder<GenericDraweeHierarchy> holder;
    private CloseableReference<CloseableImage> imageRef;
    /**
     * Held so the animation can be started on reattach, stopped on detach (both only with
     * showAnim) and have its caches dropped on release.
     */
    private Drawable animDrawable;
    /**
     * A span is bound to at most one view at a time, and attaching it to another view while bound
     * throws.
     */
    private WDRichTextView view;
    /**
     * Put back by reset() each time the span detaches.
     */
    private Drawable placeHolder;
    private String uri;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * DraweeSpan的内部构造函数
     */
    public DraweeImageSpan(String uri, int verticalAlignment, Drawable placeHolder, boolean showAnim) {
        super(verticalAlignment);
        this.uri = uri;
        this.showAnim = showAnim;
        releaser = DeferredReleaser.getInstance();
        this.placeHolder = placeHolder;
        forwardingDrawable = new ForwardingDrawable(this.placeHolder);
        createHierarchy();
    }

    /**
     * The hierarchy shows a rotating loading icon as progress and a gray placeholder, and all
     * resources and the holder's context come from RichTextManager. Calling this again replaces
     * the holder.
     */
    public void createHierarchy() {
        Drawable progressDrawable = new AutoRotateDrawable(
                RichTextManager.getInstance().getContext().getResources().getDrawable(R.drawable.ic_imageloading), 1000);
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(RichTextManager.getInstance().getContext().getResources())
                .setProgressBarImage(progressDrawable, ScalingUtils.ScaleType.CENTER_INSIDE)
                .setPlaceholderImage(RichTextManager.getInstance().getContext().getResources().getDrawable(R.color.gray))
                .build();
        holder = DraweeHolder.create(hierarchy, RichTextManager.getInstance().getContext());
    }


    protected void updateBounds() {
        forwardingDrawable.setBounds(0, 0, size.x, size.y);
    }

    protected void setRatio(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public Drawable getDrawable() {
        return forwardingDrawable.getCurrent();
    }

    /**
     * The image sits wholly above the baseline. For example bounds 0,0,300,200 with padding left
     * 10, top 5 and right 10 give ascent and top -205, descent and bottom 0, and a width of 320.
     * fm is null when only the width is wanted.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            fm.ascent = -rect.bottom - padding.top;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        return rect.right + padding.left + padding.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Shifting x by the left padding leaves that margin blank before the image.
        super.draw(canvas, text, start, end, x + padding.left, top, y, bottom, paint);
    }

    private void setDrawable(Drawable drawable) {
        // A null drawable is ignored, so the forwarding drawable always keeps some inner drawable.
        if (drawable != null) {
            forwardingDrawable.setDrawable(drawable);
        }
    }

    public void reset() {
        setDrawable(placeHolder);
        holder.getHierarchy().reset();
    }

    //view加载span时
    public void attachToView(@NonNull WDRichTextView richTextView) {
        // The size is recomputed from the ratio on every attach, so a ratio learned from an
        // earlier load gives the right size.
        ImageSizer.ImageSpec spec = ImageSizer.computeSpec(ratio);
        size.set(spec.width, spec.height);
        updateBounds();

        attached = true;

        // Re-attaching to the same view skips binding, so the holder is not attached twice.
        if (view != richTextView) {
            forwardingDrawable.setCallback(null);
            if (view != null) {
                throw new IllegalStateException("has been attached to view:" + view);
            }
            view = richTextView;
            holder.onAttach();
            setDrawable(holder.getTopLevelDrawable());
            forwardingDrawable.setCallback(view);
        }

        // This cancels the release scheduled by an earlier detach, so fast detach and reattach
        // keep the loaded image.
        releaser.cancelDeferredRelease(this);

        // fetch image
        if (!controllerSet) {
            // The low-res request is the blurred preview from buildImageRequest, which is null for
            // non-CDN URIs and then leaves only the full request.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setLowResImageRequest(buildImageRequest(Uri.parse(uri)))
                    .setImageRequest(ImageRequest.fromUri(Uri.parse(uri)))
                    .setAutoPlayAnimations(true)
                    .setControllerListener(new ControllerListener() {
                        @Override
                        public void onSubmit(String id, Object callerContext) {
                        }

                        @Override
                        public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                            // Only an animatable that is also a Drawable is kept, because release
                            // and the start/stop calls work on Drawables.
                            if (animatable instanceof Drawable) {
                                animDrawable = (Drawable) animatable;
                            }
                            handleFinalImage(id, (ImageInfo)imageInfo, animatable);
                        }

                        @Override
                        public void onIntermediateImageSet(String id, Object imageInfo) {
                            handleIntermediateImage(id, (ImageInfo)imageInfo);
                        }

                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) {
                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {
                        }

                        @Override
                        public void onRelease(String id) {
                        }

                        /**
                         * 按图片真实宽高比调整高度，并保存该宽高比
                         */
                        public void handleFinalImage(String id, ImageInfo imageInfo, Animatable animatable) {
                            // Only results with positive dimensions are resized, and the
                            // check keeps the division away from zero.
                            if (imageInfo.getWidth() > 0 && imageInfo.getHeight() > 0) {
                                float realWHRatio = imageInfo.getWidth() / (float)imageInfo.getHeight();
                                if (realWHRatio != ratio) {
                                    // Only the bottom edge moves, keeping the width: width 300
                                    // with a real ratio of 1.5 gives height 200.
                                    Rect oldDrawableRect = forwardingDrawable.getBounds();
                                    int width = oldDrawableRect.right - oldDrawableRect.left;
                                    forwardingDrawable.setBounds(oldDrawableRect.left, oldDrawableRect.top, oldDrawableRect.right,
                                            (int) (width / realWHRatio));
                                    // The ratio is stored under the image key from UrlUtils.
                                    AppComponentImpl.getInstance().saveImageRatio(UrlUtils.getImageKey(uri), realWHRatio);
                                    if (view != null) {
                                        // Reparsing makes the text lay out again around the new
                                        // height.
                                        view.requestReparse();
                                    }
                                }
                            }
                        }

                        public void handleIntermediateImage(String id, ImageInfo imageInfo) {
                        }
                    })
                    .build();

            // The holder was attached above, so setting the controller starts the fetch.
            holder.setController(controller);
        } else {
            // This branch runs only when a controller is already marked set, and it restarts an
            // animation stopped by detach.
            if (showAnim && animDrawable instanceof AnimatableDrawable) {
                ((AnimatableDrawable)animDrawable).start();
            }
        }
    }

    /**
     * view is cleared and the span reset to the placeholder, but attached stays true until
     * release() runs. The deferred releaser calls release() later unless attachToView cancels it
     * first.
     */
    public void detachFromView() {
        if (attached) {
            if (showAnim && animDrawable instanceof AnimatableDrawable) {
                ((AnimatableDrawable)animDrawable).stop();
            }
            forwardingDrawable.setCallback(null);
            holder.onDetach();
            view = null;
            reset();
            releaser.scheduleDeferredRelease(this);
        }
    }

    @Override
    public void release() {
        // Clearing controllerSet makes the next attach build a new controller and fetch again.
        controllerSet = false;
        attached = false;
        view = null;
        if (dataSource != null) {
            dataSource.close();
            dataSource = null;
        }
        if (animDrawable != null) {
            releaseDrawable(animDrawable);
        }
        animDrawable = null;
        if (imageRef != null) {
            CloseableReference.closeSafely(imageRef);
            imageRef = null;
        }
    }

    /**
     * A running animation is stopped before its caches are dropped. Drawables of other types are
     * left alone.
     */
    void releaseDrawable(@Nullable Drawable drawable) {
        if (drawable instanceof AnimatableDrawable && ((AnimatableDrawable)drawable).isRunning()) {
            ((AnimatableDrawable)drawable).stop();
        }
        if (drawable instanceof DrawableWithCaches) {
            ((DrawableWithCaches)drawable).dropCaches();
        }
    }

    /**
     * 模糊图
     */
    private ImageRequest buildImageRequest(Uri uri) {
        ImageRequest mDraweeImageRequest = null;
        if (ImageUrlHelper.isCdnUrl(uri)) {
            ImageUrlBuilder builder = new ImageUrlBuilder(uri.toString());
            builder.setSize(40, 40);
            builder.enableSharpen();
            mDraweeImageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(builder.build()))
                    .setPostprocessor(new BlurPostprocessor())
                    .setResizeOptions(new ResizeOptions(40, 40))
                    .setImageDecodeOptions(ImageDecodeOptions.newBuilder().setDecodePreviewFrame(true).build())
                    .setProgressiveRenderingEnabled(true)
                    .build();
        }
        return mDraweeImageRequest;
    }

    /**
     * The name from getName identifies this transformation in the pipeline's cache, so changing
     * the blur without changing the name could serve stale blurred results.
     */
    class BlurPostprocessor extends BasePostprocessor {
        /**
         * @return a name which uniquely identifies the transformation done by this
         * {@link Postprocessor} implementation in order to be used for caching. It must
         * not be null.
         */
        @Override
        public String getName() {
            return "BlurPostProcessor";
        }

        @Override
        public void process(Bitmap bitmap) {
            Bitmap rsBitmap = bitmap;
            // The blur works on an ARGB_8888 bitmap, so other configs are blurred in a mutable
            // copy and an ARGB_8888 bitmap is blurred in place.
            if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            // RenderScript is used on SDK levels above 16, and fastBlur with the same radius of 8
            // runs when RenderScript throws or the level is 16 or lower.
            if (Build.VERSION.SDK_INT > 16) {
                try {
                    BlurUtils.blurWithRenderScript(RichTextManager.getInstance().getContext(), bitmap, 8.0F, true);
                } catch (RSRuntimeException e) {
                    BlurUtils.fastBlur(bitmap, 8, true);
                }
            } else {
                BlurUtils.fastBlur(bitmap, 8, true);
            }
            //将快速模糊后的图片数据拷贝进原图片
            if (bitmap != rsBitmap) {
                Canvas canvas = new Canvas(rsBitmap);
                canvas.drawBitmap(bitmap, 0, 0, null);
                bitmap.recycle();
            }
        }
    }

    /**
     * Defaults are a 100 by 100 placeholder size, a ratio of 1, no margins and bottom alignment,
     * which passing true for alignBaseline changes to baseline.
     */
    public static class Builder {
        int width, height;
        float ratio;
        boolean alignBaseline;
        Drawable drawable;
        int alignment;
        String uri;
        Rect margins;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public Builder(String uri, boolean alignBaseline) {
            width = 100;
            height = 100;
            ratio = 1;
            alignment = ALIGN_BOTTOM;
            margins = new Rect();
            this.uri = uri;
            // The fields are set before the check, but a null uri still throws, so no span with a
            // null uri is built.
            if (this.uri == null) {
                throw new NullPointerException("Attempt to create a DraweeSpan with null uri string!");
            }
            if (alignBaseline) {
                alignment = ALIGN_BASELINE;
            }
        }

        public Builder(String uri) {
            this(uri, false);
        }

        public Builder setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        /**
         * All four sides are set, but build uses only left, top and right.
         */
        public Builder setMargin(int margin) {
            margins.set(margin, margin, margin, margin);
            return this;
        }

        public DraweeImageSpan build() {
            // Without a drawable, a transparent placeholder with bounds of width by height (100 by
            // 100 by default) is used.
            if (drawable == null) {
                drawable = new ColorDrawable(Color.TRANSPARENT);
                drawable.setBounds(0, 0, width, height);
            }
            DraweeImageSpan span = new DraweeImageSpan(uri, alignment,
                    drawable, alignBaseline);
            // Bottom padding is forced to 0 whatever margin was set, because getSize puts nothing
            // below the baseline.
            span.padding.set(margins.left, margins.top, margins.right, 0);
            span.setRatio(ratio);
            return span;
        }
    }
}
