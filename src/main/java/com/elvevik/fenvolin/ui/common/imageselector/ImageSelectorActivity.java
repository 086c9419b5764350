/*
 * Dagger module built around one SelectImgActivity, which serves as the context of every view
 * object it makes. Bindings marked PerActivity are made once per ImageSelectorComponent. The
 * context, the layout manager and the item decoration are unscoped, so their methods run again on
 * each request, and every injection point gets a fresh layout manager and decoration.
 */
package com.elvevik.fenvolin.ui.common.imageselector;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elvevik.fenvolin.ui.common.imageselector.adapter.AlbumAdapter;
import com.elvevik.fenvolin.ui.common.imageselector.adapter.SelectImgAdapter;
import com.elvevik.fenvolin.ui.common.imageselector.layoutmanager.BounceGridLayoutManager;
import com.elvevik.fenvolin.ui.common.view.DividerDecoration;
import com.elvevik.fenvolin.ui.scopes.ForActivity;
import com.elvevik.fenvolin.ui.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Module of the image picker: the image grid (four columns), the album list shown in a bottom
 * sheet, and the presenter that reads the gallery.
 */
@Module
public class ImageSelectorActivity {

    private final SelectImgActivity activity;

    public ImageSelectorActivity(SelectImgActivity activity) {
        this.activity = activity;
    }

    @Provides
    @ForActivity
    public Context provideContext() {
        return activity;
    }

    @Provides
    @PerActivity
    public SelectImgAdapter provideAdapter() {
        return new SelectImgAdapter();
    }

    @Provides
    public RecyclerView.LayoutManager provideLayoutManager() {
        return new BounceGridLayoutManager(activity, 4);
    }

    @Provides
    @PerActivity
    public SelectImgPresenter providePresenter(ImageSelectorComponent component) {
        // The component passed in fills the new presenter's injected members before it is
        // returned, so callers receive a presenter that is already injected.
        SelectImgPresenter presenter = new SelectImgPresenter();
        component.injectPresenter(presenter);
        return presenter;
    }

    /**
     * The album list of the bottom sheet.
     */
    @Provides
    @PerActivity
    public RecyclerView provideRecyclerView() {
        // The album list is built in code rather than inflated, with a vertical
        // LinearLayoutManager, because it becomes the whole content of the bottom sheet.
        RecyclerView albumList = new RecyclerView(activity);
        albumList.setLayoutManager(new LinearLayoutManager(activity));
        return albumList;
    }

    @Provides
    @PerActivity
    public AlbumAdapter provideAlbumAdapter() {
        return new AlbumAdapter();
    }

    @Provides
    @PerActivity
    public BottomSheetDialog provideView() {
        return new BottomSheetDialog(activity);
    }

    @Provides
    public RecyclerView.ItemDecoration provideItemDecoration() {
        // The divider is drawn from the platform's white color resource.
        return new DividerDecoration(activity.getResources().getDrawable(android.R.color.white), 4);
    }
}
