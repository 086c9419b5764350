package com.fenvolin.lib.im.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvolin.lib.im.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;


/** Images picked in the album grid (directly or through the preview) are handed back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChooseImageActivityTest {
    private ChooseImageActivity activity;

    @Before
    public void setUp() {
        open(1);
    }

    private void open(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        }
        Intent intent = new Intent(app, ChooseImageActivity.class).putExtra("mode", mode).putExtra("max_count", 9);
        ActivityController<ChooseImageActivity> controller = Robolectric.buildActivity(ChooseImageActivity.class, intent);
        ContentResolver resolver = controller.get().getContentResolver();
        for (String name : new String[] {"a.jpg", "b.jpg"}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkedImageIsReturned() {
        GridView grid = (GridView) activity.findViewById(R.id.images);
        assertEquals(3, grid.getAdapter().getCount());
        String second = ((ImageItem) grid.getAdapter().getItem(2)).path;
        activity.onItemClick(grid.getAdapter().getView(2, null, grid), 2);
        assertEquals("选择图片(1/9)", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        activity.findViewById(R.id.complete).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertArrayEquals(new String[] {second}, shadow.getResultIntent().getStringArrayExtra("images"));
    }

    @Test
    public void previewSendsTheImagesItKeeps() {
        GridView grid = (GridView) activity.findViewById(R.id.images);
        String first = ((ImageItem) grid.getAdapter().getItem(1)).path;
        activity.onItemClick(grid.getAdapter().getView(1, null, grid), 1);
        activity.findViewById(R.id.preview).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent preview = shadow.getNextStartedActivityForResult().intent;
        assertEquals(IMPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertArrayEquals(new String[] {first}, preview.getStringArrayExtra("images"));

        shadow.receiveResult(preview, -2, new Intent().putExtra("images", new String[] {first}));
        assertTrue(activity.isFinishing());
        assertArrayEquals(new String[] {first}, shadow.getResultIntent().getStringArrayExtra("images"));
    }

    @Test
    public void singlePickReturnsTheTappedPhoto() {
        open(0);
        GridView grid = (GridView) activity.findViewById(R.id.images);
        String first = ((ImageItem) grid.getAdapter().getItem(1)).path;
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertTrue(activity.isFinishing());
        assertArrayEquals(new String[] {first}, shadowOf(activity).getResultIntent().getStringArrayExtra("images"));
    }

    @Test
    public void allPicturesAlbumCountsThePhotosOnly() {
        activity.findViewById(R.id.ablum_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(com.elvevik.fenvolin.OnScreen.shown(activity.findViewById(R.id.menu), "所有图片(2)"));
    }
}
