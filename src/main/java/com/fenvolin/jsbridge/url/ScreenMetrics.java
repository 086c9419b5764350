/*
 * Caches the display size in static fields on first use, taking the Context from setContext or
 * else the Application. Once both sides are positive, it returns them in portrait form, with width
 * as the shorter side. Both getters fill both fields, so whichever runs first decides the cached
 * values. The device-specific height reduction in getHeight applies only when getHeight performs
 * that first read.
 */
package com.fenvolin.jsbridge.url;

import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.fenvolin.lib.util.DensityUtils;

public class ScreenMetrics {

    private static Context context;

    public static void setContext(Context context) {
        ScreenMetrics.context = context;
    }

    public static Context getContext() {
        return context;
    }

	private static int width = 0;
	
	private static int height = 0;
	
	public static int getWidth(){
		if(width==0){
            if(getContext() == null){
                context = com.fenvolin.AppUtils.getApplication();
            }
			WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			width=display.getWidth();
			height=display.getHeight();
		}
        // Swaps so width is the short side: a 1920x1080 landscape reading becomes width 1080,
        // height 1920.
        if(width>0&& height>0){
            if(width> height){
                int widthTemp = width;
                width= height;
                height = widthTemp;
            }
        }
		return width;
	}
	
	public static int getHeight(){
		if(height ==0){
            if(getContext() == null){
                context = com.fenvolin.AppUtils.getApplication();
            }
			WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			width =display.getWidth();
			height =display.getHeight();
			// On one device model, matched by manufacturer and product, 48dp converted to pixels
			// is taken off the raw height before the swap.
			if(Build.MANUFACTURER.equalsIgnoreCase("Meizu") && Build.PRODUCT.equalsIgnoreCase("meizu_mx2")){
				height-= DensityUtils.dipToPx(getContext(),48);
			}
		}
        if(width >0&& height >0){
            if(width > height){
                int widthTemp = width;
                width = height;
                height = widthTemp;
            }
        }
		return height;
	}
	
}
