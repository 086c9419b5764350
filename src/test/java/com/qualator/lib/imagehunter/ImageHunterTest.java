package com.qualator.lib.imagehunter;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qualator.lib.imagehunter.glidehunter.GlideHunterFactory;
import com.qualator.lib.imagehunter.glidehunter.wrapper.BitmapTargetWrapper;
import com.qualator.lib.imagehunter.glidehunter.wrapper.TransformationWrapper;
import com.qualator.lib.imagehunter.impl.BitmapTarget;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageHunterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Image loading: after init, a hunter loads an image URL into an ImageView; init is once only. */
    @Test
    public void loadsUrlIntoImageView() throws Exception {
        File png = tmp.newFile("pic.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        if (!ImageHunter.isInitialized()) {
            ImageHunter.init(new GlideHunterFactory());
        }
        assertTrue(ImageHunter.isInitialized());
        try {
            ImageHunter.init(new GlideHunterFactory());
            fail();
        } catch (RuntimeException expected) {
            assertEquals("ImageHunter has been initialized，can not be called repeatedly", expected.getMessage());
        }

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view);
        ImageHunter.getHunter(activity).load("file://" + png.getAbsolutePath()).into(view);
        for (int i = 0; i < 1500 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
    }

    /** A transformation wrapper runs its transformation on the loaded bitmap, and the view shows what it returns. */
    @Test
    public void transformationWrapperRunsItsTransformation() throws Exception {
        File png = tmp.newFile("t.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final Bitmap small = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view);
        Glide.with(activity).asBitmap().load(png)
                .apply(RequestOptions.bitmapTransform(new TransformationWrapper((source, width, height) -> small) {}))
                .into(view);
        for (int i = 0; i < 1500 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(small, ((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    /** A bitmap target wrapper given a view and a target loads at the view's size and hands the bitmap to the target. */
    @Test
    public void targetWrapperLoadsAtItsViewsSize() throws Exception {
        File png = tmp.newFile("w.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(40, 30));
        final Bitmap[] loaded = new Bitmap[1];
        BitmapTargetWrapper wrapper = new BitmapTargetWrapper();
        wrapper.setView(view);
        wrapper.setTarget(new BitmapTarget() {
            @Override
            public void onResourceReady(Object source, Bitmap bitmap) {
                loaded[0] = bitmap;
            }
        });
        Glide.with(activity).asBitmap().load(png).into(wrapper);
        for (int i = 0; i < 1500 && loaded[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(40, loaded[0].getWidth());
    }
}
