/*
 * The activity is first injected from an ImageSelectorComponent built on its own module. It then
 * ties the image grid, the album bottom sheet and the two buttons to the injected adapters and
 * dialog, and finally asks the presenter to load the gallery. The adapter's selected paths are the
 * single record of the choice: the limit check, the finish button's count, the preview launch and
 * the returned result all read them, and an accepted preview result replaces them. Subclasses
 * change only the extra the result goes under, through resultKey.
 */
package com.elvevik.fenvolin.ui.common.imageselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.ui.common.imageselector.adapter.AlbumAdapter;
import com.elvevik.fenvolin.ui.common.imageselector.adapter.AlbumViewHolder;
import com.elvevik.fenvolin.ui.common.imageselector.adapter.SelectImgAdapter;
import com.elvevik.fenvolin.ui.common.imageselector.data.AlbumItemData;
import com.elvevik.fenvolin.ui.common.mvp.MvpActivity;
import com.elvevik.fenvolin.ui.common.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Picks up to max_select_count images from the gallery; the album button switches folders and a
 * tap on an image opens the preview. The chosen paths come back with RESULT_OK under "select_img".
 */
public class SelectImgActivity extends MvpActivity {

    private static final String EXTRA_MAX = "max_select_count";
    /**
     * Key of the default result extra, which getSelectedImages also reads.
     */
    private static final String EXTRA_SELECTED = "select_img";
    /**
     * Lets onActivityResult tell the preview's answer from any other.
     */
    private static final int REQUEST_PREVIEW = 1;

    @Inject
    SelectImgAdapter adapter;
    @Inject
    RecyclerView.LayoutManager layoutManager;
    @Inject
    SelectImgPresenter imgPresenter;
    @Inject
    RecyclerView albumList;
    @Inject
    AlbumAdapter albumAdapter;
    @Inject
    BottomSheetDialog albumDialog;
    @Inject
    RecyclerView.ItemDecoration itemDecoration;

    int maxSelectCount;
    TextView albumButton;
    TextView finishButton;

    /**
     * The count is the selection limit; with 0, every tap is refused, because canSelect compares a
     * selection size of 0 with 0 using >=.
     */
    public static Intent createIntent(Context context, int maxSelectCount) {
        Intent intent = new Intent(context, SelectImgActivity.class);
        intent.putExtra(EXTRA_MAX, maxSelectCount);
        return intent;
    }

    public static List<String> getSelectedImages(Intent data) {
        return data == null ? null : data.getStringArrayListExtra(EXTRA_SELECTED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so every @Inject field, including the presenter
        // returned by getMvpPresenter, is already set when the base class's onCreate runs.
        IDLApplication.getInstance().getUiComponent().createImageSelectorComponent(new ImageSelectorActivity(this)).injectActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idl_activity_select_img);
        // Defaults to 1 when the intent carries no count.
        maxSelectCount = getIntent().getIntExtra(EXTRA_MAX, 1);

        RecyclerView grid = (RecyclerView) findViewById(R.id.idl_rec);
        grid.setLayoutManager(layoutManager);
        grid.addItemDecoration(itemDecoration);
        grid.setAdapter(adapter);
        adapter.setOnImageSelectListener(new SelectImgAdapter.OnImageSelectListener() {
            @Override
            public boolean canSelect(String path) {
                // With a limit of 3 and 3 paths already chosen, 3 >= 3 refuses the fourth pick
                // with a toast.
                if (adapter.getSelectedPaths().size() >= maxSelectCount) {
                    Toast.makeText(SelectImgActivity.this, "最多选择" + maxSelectCount + "张图片", Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            }

            @Override
            public boolean canUnselect(String path) {
                return true;
            }

            @Override
            public void onSelectChanged(List<String> selectPath) {
                updateFinish.run();
            }

            @Override
            public void onImageClick(String path) {
                // The preview gets a copy of all the album's paths and starts at the tapped path's
                // index in that copy, for example 2 for the third path.
                ArrayList<String> images = new ArrayList<>(adapter.getImagePaths());
                // The selection is copied as well; whatever selection the preview ends with comes
                // back through onActivityResult.
                startActivityForResult(SelectImgPreviewActivity.createIntent(SelectImgActivity.this, images,
                        maxSelectCount, images.indexOf(path), new ArrayList<>(adapter.getSelectedPaths())), REQUEST_PREVIEW);
            }
        });

        albumList.setAdapter(albumAdapter);
        albumDialog.setContentView(albumList);
        albumAdapter.setOnAlbumClickListener(new AlbumViewHolder.OnAlbumClickListener() {
            @Override
            public void onAlbumClick(AlbumItemData data) {
                // The sheet closes first; then the tapped album fills the grid and gives its name
                // to the album button.
                albumDialog.dismiss();
                showAlbum(data);
            }
        });

        albumButton = (TextView) findViewById(R.id.idl_txt_album);
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                albumDialog.show();
            }
        });
        finishButton = (TextView) findViewById(R.id.idl_txt_finish);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The paths are copied into an ArrayList because this extra needs one; the key
                // comes from resultKey.
                data.putStringArrayListExtra(resultKey(), new ArrayList<>(adapter.getSelectedPaths()));
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
        // This first run comes after finishButton is assigned, so the button shows the count, for
        // example 0 of 3, before any image is picked.
        updateFinish.run();
        imgPresenter.loadImages();
    }

    /**
     * The preview hands back the selection it ended with.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled preview, missing data or another request code leaves the selection
        // unchanged.
        if (requestCode == REQUEST_PREVIEW && resultCode == Activity.RESULT_OK && data != null) {
            adapter.setSelectedPaths(SelectImgPreviewActivity.getSelectedImages(data));
            updateFinish.run();
        }
    }

    /**
     * This runnable is created with the activity object, before onCreate, but it reads
     * finishButton, so it may only run after onCreate assigns that view.
     */
    private final Runnable updateFinish = new Runnable() {
        @Override
        public void run() {
            // With 2 paths chosen and a limit of 9, the button shows the idl_finish text followed
            // by (2/9).
            finishButton.setText(getString(R.string.idl_finish) + "(" + adapter.getSelectedPaths().size() + "/" + maxSelectCount + ")");
        }
    };

    /**
     * The extra the chosen paths are returned under.
     */
    protected String resultKey() {
        return EXTRA_SELECTED;
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return imgPresenter;
    }

    @Override
    protected boolean isMainReturnEnabled() {
        return false;
    }

    public void showAlbums(List<AlbumItemData> albums) {
        albumAdapter.setAlbumItems(albums);
    }

    public void showAlbum(AlbumItemData album) {
        albumButton.setText(album.name);
        // Switching albums replaces the grid's paths with those SelectImgPresenter.pathsOf takes
        // from the album.
        adapter.setImagePaths(SelectImgPresenter.pathsOf(album));
    }
}
