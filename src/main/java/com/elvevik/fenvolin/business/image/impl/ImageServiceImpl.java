/*
 * Sets up the image library from AppConfig's image options and keeps those options in step with
 * the config center. init reads the WebP and image-center flags once to build the library config.
 * It then listens on the imageConfig key and applies both flags again on each change. Cache size
 * and clearing go to Fresco's main disk cache.
 */
package com.elvevik.fenvolin.business.image.impl;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.elvevik.fenvolin.business.config.AppConfig;
import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.image.ImageService;
import com.qualator.wdimage.imagelib.ImageComponent;
import com.qualator.wdimage.imagelib.ImageConfig;

public class ImageServiceImpl implements ImageService {
	@Override
	public void init(final Context context, final ConfigManager configManager) {

		// The ConfigManager must return a non-null AppConfig here. Its getters then report both
		// features off when imageConfig is missing.
		AppConfig appConfig = configManager.getConfig(context);
		ImageConfig imagelibConfig = ImageConfig.newBuilder()
				.setDebug(false)
				.setImgFormat(appConfig.isWebpEnabled(context) ? "webp" : null)
				.setTrafficSave(false)
				.setUrlFormat(appConfig.isImageCenterEnabled(context)).build();
		ImageComponent.getInstance().init(context, imagelibConfig);

		com.qualator.configcenter.ConfigManager.getInstance().registerListener("imageConfig", new com.qualator.configcenter.ConfigManager.ConfigListener() {
			@Override
			public void onChange(String key, Object value) {
				// The value argument is not used; both flags are read again from the
				// ConfigManager's AppConfig.
				AppConfig appConfig = configManager.getConfig(context);
				ImageComponent.getInstance().setImgFormat(appConfig.isWebpEnabled(context) ? "webp" : null);
				ImageComponent.getInstance().setUrlFormat(appConfig.isImageCenterEnabled(context));
			}
		});
	}

	/**
	 * 清除缓存
	 */
	@Override
	public void clearCache() {
		Fresco.getImagePipelineFactory().getMainFileCache().clearAll();
	}

	/**
	 * @return 缓存文件大小
	 */
	@Override
	public long getCacheSize(){
		return Fresco.getImagePipelineFactory().getMainFileCache().getSize();
	}
}
