package com.elvevik.fenvolin.ui.common.imageselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.ProgramServer;
import com.elvevik.fenvolin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The picker shows the gallery's pictures (Robolectric's media provider), takes up to the
 * max count and returns the chosen paths; albums switch; the preview hands its selection back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class SelectImgActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    /** Adds a picture to the gallery by folder, name and time added; returns the path the gallery gives it. */
    private static String addPicture(String folder, String name, long added) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_ADDED, added);
        resolver.update(uri, values, null, null);
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    private static SelectImgActivity open(int max) {
        SelectImgActivity activity = Robolectric.buildActivity(SelectImgActivity.class,
                SelectImgActivity.createIntent(RuntimeEnvironment.getApplication(), max)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> shownPaths(RecyclerView grid) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            paths.add(ReflectionHelpers.<String>getField(grid.getChildViewHolder(grid.getChildAt(i)), "imagePath"));
        }
        return paths;
    }

    private static void tapFlag(RecyclerView grid, int cell) {
        grid.getChildAt(cell).findViewById(R.id.idl_iv_select_flag).performClick();
    }

    @Test
    public void picksUpToTheMaxAndReturnsThePaths() {
        List<String> gallery = Arrays.asList(addPicture("Pictures/Trips/", "beach.jpg", 100),
                addPicture("Pictures/Trips/", "hill.jpg", 200), addPicture("DCIM/Camera/", "cat.jpg", 300));
        SelectImgActivity activity = open(2);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.idl_rec);
        assertEquals(3, grid.getChildCount());
        assertEquals("所有图片", ((TextView) activity.findViewById(R.id.idl_txt_album)).getText().toString());

        tapFlag(grid, 1);
        tapFlag(grid, 0);
        tapFlag(grid, 2);
        assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());
        TextView finish = (TextView) activity.findViewById(R.id.idl_txt_finish);
        assertEquals("完成(2/2)", finish.getText().toString());

        finish.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<String> picked = SelectImgActivity.getSelectedImages(shadowOf(activity).getResultIntent());
        assertEquals(Arrays.asList(shownPaths(grid).get(1), shownPaths(grid).get(0)), picked);
        assertTrue(picked.toString(), gallery.containsAll(picked));
    }

    /**
     * "All pictures" lists the newest first across folders; an album shows its own with the
     * selection kept; a tap on an image opens the preview, whose selection comes back to the grid.
     */
    @Test
    public void albumsAndPreview() {
        String beach = addPicture("Pictures/Trips/", "beach.jpg", 100);
        String cat = addPicture("DCIM/Camera/", "cat.jpg", 200);
        String hill = addPicture("Pictures/Trips/", "hill.jpg", 300);
        SelectImgActivity activity = open(2);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.idl_rec);
        assertEquals(Arrays.asList(hill, cat, beach), shownPaths(grid));
        tapFlag(grid, 0);

        activity.findViewById(R.id.idl_txt_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Trips(2)", ((TextView) activity.albumList.getChildAt(1).findViewById(R.id.lg_txt_album_name)).getText().toString());
        activity.albumList.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Trips", ((TextView) activity.findViewById(R.id.idl_txt_album)).getText().toString());
        assertEquals(Arrays.asList(hill, beach), shownPaths(grid));
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.idl_bg_iv_selected).getVisibility());

        grid.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        SelectImgPreviewActivity preview = Robolectric.buildActivity(SelectImgPreviewActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.idl_txt_title)).getText().toString());
        RecyclerView pages = (RecyclerView) preview.findViewById(R.id.idl_rec_preview);
        pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.idl_img_selected).performClick();
        preview.findViewById(R.id.idl_txt_sel_img_continue).performClick();
        shadowOf(activity).receiveResult(opened, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.idl_bg_iv_selected).getVisibility());
        TextView finish = (TextView) activity.findViewById(R.id.idl_txt_finish);
        assertEquals("完成(2/2)", finish.getText().toString());
        finish.performClick();
        assertEquals(Arrays.asList(hill, beach), SelectImgActivity.getSelectedImages(shadowOf(activity).getResultIntent()));
    }

    /** A preview opened without its list of pictures closes at once, handing back no selection. */
    @Test
    public void previewWithoutPicturesCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectImgPreviewActivity.class);
        SelectImgPreviewActivity preview = Robolectric.buildActivity(SelectImgPreviewActivity.class, intent).setup().get();
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(preview).getResultCode());
    }
}
