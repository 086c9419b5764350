package com.qualator.wdimage.imagelib.view;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.qualator.wdimage.imagelib.ImageComponent;
import com.qualator.wdimage.imagelib.view.zoomable.ZoomableDrawee;
import com.qualator.wdimage.imagelib.view.zoomable.GestureHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Image loading: WdImageView hands a URL to the image pipeline; a zoomable drawee tells its tap listener of a single tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WdImageViewTest {
    private Activity activity;

    @Before
    public void setUp() {
        ImageComponent.getInstance().init(RuntimeEnvironment.getApplication(), null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void loadSetsPipelineController() {
        WdImageView view = new WdImageView(activity);
        view.load("http://127.0.0.1:9/pic/shoe.png");
        assertNotNull(view.getController());
        assertEquals(PipelineDraweeController.class, view.getController().getClass());
    }

    /** A CDN picture asked for at 450 px, halfway between two size tiers, is fetched at the larger one (500). */
    @Test
    public void tieTakesLargerSizeTier() {
        new WdImageView(activity).loadImage("http://pic1.imagecdn.example/item/shoe.jpg", 450, 450);
        String fetched = ImageComponent.getInstance().getUrlCache().keySet().toString();
        assertTrue(fetched, fetched.contains("w=500") && fetched.contains("h=500"));
    }

    @Test
    public void singleTapReachesTapListener() {
        ZoomableDrawee drawee = new ZoomableDrawee(activity);
        activity.setContentView(drawee, new ViewGroup.LayoutParams(400, 400));
        final int[] taps = new int[1];
        drawee.setOnTapListener(new GestureHandler.OnTapListener() {
            @Override
            public boolean onTap(MotionEvent event) {
                taps[0]++;
                return true;
            }
        });
        long t = SystemClock.uptimeMillis();
        drawee.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        drawee.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, taps[0]);
    }
}
