package com.elvevik.fenvolin.ui.common.layoutmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.imageselector.SelectImgPreviewActivity;
import com.fenvolin.lib.util.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The picture preview's pages keep their 20-dp gap when dragged forward across a page's start and back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class PagerLayoutManagerTest {
    @Test
    public void dragBackAcrossAPageStartKeepsTheGap() {
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"));
        SelectImgPreviewActivity preview = Robolectric.buildActivity(SelectImgPreviewActivity.class,
                SelectImgPreviewActivity.createIntent(RuntimeEnvironment.getApplication(), pictures, 3, 0, new ArrayList<String>()))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pages = (RecyclerView) preview.findViewById(R.id.idl_rec_preview);
        int width = pages.getLayoutManager().findViewByPosition(0).getWidth();
        int gap = DensityUtils.dipToPx(preview, 20);
        pages.scrollBy(width + gap + 10, 0);
        assertEquals(-10, pages.getLayoutManager().findViewByPosition(1).getLeft());
        pages.scrollBy(-20, 0);
        assertEquals(10, pages.getLayoutManager().findViewByPosition(1).getLeft());
        assertEquals(10 - gap - width, pages.getLayoutManager().findViewByPosition(0).getLeft());
    }
}
