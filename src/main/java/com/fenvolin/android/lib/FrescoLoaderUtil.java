/*
 * Adapts Fresco to the app's ImageLoader contract. createImageView builds a square
 * SimpleDraweeView with a default placeholder. displayImage sets up that view's hierarchy from an
 * ImageLoadConfig and hands off to loadImage, which builds a resized, postprocessed request and a
 * controller that reports to the caller's callback. getInstance creates one shared instance
 * lazily, and init registers it with ImageLoaderManager. The root package given to the first
 * getInstance call becomes defaultHost, which Scheme reads once when it is first initialised, so
 * getInstance or init should run before Scheme is first used.
 */
package com.fenvolin.android.lib;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.android.internal.util.Predicate;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.fenvolin.lib.im.image.ImageLoadCallback;
import com.fenvolin.lib.im.image.ImageLoadConfig;
import com.fenvolin.lib.im.image.ImageLoader;
import com.fenvolin.lib.im.image.ImageLoaderManager;
import com.fenvolin.lib.util.DensityUtils;

public class FrescoLoaderUtil extends ImageLoader {
	private static FrescoLoaderUtil instance;
	private static String tag = FrescoLoaderUtil.class.getSimpleName();
	/**
	 * Holds the root package from the first getInstance call; Scheme reads it only once, when its
	 * constants are built.
	 */
	static String defaultHost = "";
	/** Size of an image whose config gives none. */
	private static final int DEFAULT_IMAGE_SIZE_DP = 100;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	/**
	 * Creates the singleton lazily; only the first call stores rootPackage, and later calls return
	 * the same instance and leave defaultHost unchanged.
	 */
	public static FrescoLoaderUtil getInstance(String rootPackage) {
		if (instance == null) {
			instance = new FrescoLoaderUtil();
			defaultHost = rootPackage;
		}
		return instance;
	}

	@Override
	public ImageView createImageView(Context context) {
		SimpleDraweeView imageView = new SimpleDraweeView(context);
		// Aspect ratio 1 makes the height follow the width, so the view is square.
		imageView.setAspectRatio(1);
		GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(
				context.getResources());
		// The color placeholder, center-cropped, shows until an image arrives; displayImage
		// replaces it when the config gives a placeholder resource.
		hierarchyBuilder.setPlaceholderImage(context.getResources().getDrawable(
				R.color.fresco_im_bg_default_holder), ScalingUtils.ScaleType.CENTER_CROP);
		imageView.setHierarchy(hierarchyBuilder.build());
		return imageView;
	}

	@Override
	public void displayImage(ImageView imageView, ImageLoadConfig imageLoadConfig,
						   ImageLoadCallback callback) {
		// Views that are not SimpleDraweeView, such as ones not made by createImageView, are
		// ignored and the callback is never called.
		if (imageView instanceof SimpleDraweeView) {
			SimpleDraweeView draweeView = (SimpleDraweeView) imageView;

			/**
			 * 设置hierarchy
			 */
			GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
			/** 加载图动画 **/
			if (imageLoadConfig.placeholderResId != 0) {
				hierarchy.setPlaceholderImage(imageLoadConfig.placeholderResId);
			}

			// A missing or non-positive size falls back to a 100dp square in pixels, written back
			// into the config so rounding and the postprocessor see the same size; at density 2
			// both become 200.
			if (imageLoadConfig.width <= 0 || imageLoadConfig.height <= 0) {
				imageLoadConfig.width = DensityUtils.dipToPx(imageView.getContext(), DEFAULT_IMAGE_SIZE_DP);
				imageLoadConfig.height = imageLoadConfig.width;
			}

			if (imageLoadConfig.isRound) {
				RoundingParams roundingParams = hierarchy
						.getRoundingParams();
				if (roundingParams == null) {
					roundingParams = new RoundingParams();
				}
				// The radius is half the width, so a square image becomes a circle; with width 200
				// the radius is 100, and the height is not considered.
				roundingParams.setCornersRadius(imageLoadConfig.width / 2);
				hierarchy.setRoundingParams(roundingParams);
			}

			hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

			/** 设置图片尺寸 **/
			FrescoPostprocessor defaultPostprocessor = new FrescoPostprocessor(
					this, imageLoadConfig);

			// Exceptions from parsing the uri or building the request are logged, not thrown, and
			// the view's controller is then left unchanged.
			try {
				String uri = imageLoadConfig.uri;
				int width = imageLoadConfig.width;
				int height = imageLoadConfig.height;
				if (width <= 0 || height <= 0) {
					width = DensityUtils.dipToPx(imageView.getContext(), DEFAULT_IMAGE_SIZE_DP);
					height = width;
					imageLoadConfig.width = width;
					imageLoadConfig.height = height;
				}
				loadImage(draweeView, uri, width, height,
						defaultPostprocessor, callback);
			} catch (Exception e) {
				Log.e(tag, e.getMessage());
			}
		}
	}

	private static void loadImage(SimpleDraweeView imageView, String uri,
			int width, int height, Postprocessor postprocessor,
			ImageLoadCallback callback) {
		// Resize options ask the pipeline to decode near width by height instead of at full size;
		// the postprocessor then runs on the decoded bitmap.
		ImageRequest request = ImageRequestBuilder
				.newBuilderWithSource(Uri.parse(uri))
				.setResizeOptions(new ResizeOptions(width, height)).setPostprocessor(postprocessor)
				.build();
		FrescoControllerListener controllerListener = new FrescoControllerListener(uri, callback);
		// Passing the old controller lets Fresco reuse it when the view is recycled, tap to retry
		// lets the user reload after a failure, and the listener reports results for this uri to
		// callback.
		DraweeController draweeController = Fresco.newDraweeControllerBuilder()
				.setImageRequest(request)
				.setOldController(imageView.getController())
				.setTapToRetryEnabled(true)
				.setControllerListener(controllerListener)
				.build();
		imageView.setController(draweeController);
	}

	@Override
	public void clearCache() {
	}
	
	/**
	 * Registers the singleton with ImageLoaderManager; defaultHost takes effect only if this is
	 * the first getInstance call.
	 */
	public static void init(String defaultHost, Context context) {
		ImageLoaderManager.init(getInstance(defaultHost),
				new FrescoRequestListener());
	}

	/**
	 * Maps each URI scheme to a prefix that wrap puts in front of a bare path or address.
	 */
	public static enum Scheme {
		HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS(
				"asset"), DRAWABLE("res"), UNKNOWN("");

		private String scheme;
		private String uriPrefix;

		static {
			if (Boolean.FALSE) {
				System.out.println(Predicate.class);
			}
		}

		private Scheme(String scheme) {
			this.scheme = scheme;
			if (scheme.equals("res")) {
				this.uriPrefix = scheme + "://" + FrescoLoaderUtil.defaultHost + "/";
			}else{
				this.uriPrefix = scheme + "://"; 
			}

		}

		/**
		 * The uri is not checked for an existing scheme, and UNKNOWN yields "://" plus the uri.
		 */
		public String wrap(String uri) {
			return uriPrefix + uri;
		}
	
	}
}
