/*
 * Lets the user pick images from the device's media store, or take a new photo, and returns their
 * file paths to the caller. loadAlbums queries MediaStore once in onCreate and groups images by
 * parent folder, and every list shown in the grid starts with one shared camera tile. The selected
 * paths live in the ImageGridAdapter's selected list, which updateButtons, onItemClick,
 * completeSelection, both preview paths and the preview result all read or rewrite. Results go
 * back as a String array extra "images" with RESULT_OK: from the grid, from the preview screen
 * (request 2) or from the camera (request 1). loadAlbums must run before the menu adapter is
 * built, and showAlbum must run before updateButtons, because showAlbum creates the grid adapter
 * on first use.
 */
package com.fenvolin.lib.im.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolin.lib.im.R;
import com.fenvolin.lib.util.FileUtils;
import com.fenvolin.lib.util.ScreenUtils;
import com.fenvolin.lib.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择照片（拍照，从相册选择）Activity
 * mode为0时，选中相册里面的图片后直接返回至调用页面；
 * mode为1时可多选，点击完成后返回选中的图片，可选择图片的最大数量通过max_count来设定，不设定时不限制数量
 */
public class ChooseImageActivity extends Activity implements View.OnClickListener, OnImageItemClickListener {

    /**
     * One shared instance stands for the camera tile in every image list; type 1 is how
     * previewImages tells it apart from real photos.
     */
    private static final ImageItem cameraItem = new ImageItem();

    /**
     * A value of 0 or below means there is no limit on how many images may be selected in
     * multi-select mode.
     */
    private int maxCount = 0;
    /**
     * A value of 1 lets several images be selected and returns them on Complete; any other value
     * returns the first tapped image at once.
     */
    int mode = 0;

    private View actionBarView;
    private TextView titleView;
    private TextView previewView;
    private TextView completeView;

    //Album View
    private ListView albumMenu;
    private TextView albumNameView;
    private View menuLayout;
    AlbumMenuAdapter albumMenuAdapter;

    GridView imageGrid;
    ImageGridAdapter imageAdapter;

    private Album currentAlbum;
    private List<Album> albums;
    private Map<Album, List<ImageItem>> albumImages;
    /**
     * Target file for a camera capture; it is kept in the saved state so the result can still be
     * matched if this activity is recreated while the camera is open.
     */
    private File cameraFile;

    static{
        cameraItem.type = 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature must run before setContentView, so it comes first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra("max_count", 0);
        mode = getIntent().getIntExtra("mode",0);
        // Restores the capture file written by onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.getString("camera_file") != null) {
            cameraFile = new File(savedInstanceState.getString("camera_file"));
        }
        setContentView(R.layout.lib_im_choose_image_activity);

        View backView = findViewById(R.id.back);
        backView.setOnClickListener(new BackClickListener(this));
        completeView = (TextView)findViewById(R.id.complete);
        completeView.setOnClickListener(this);
        titleView = (TextView)findViewById(R.id.title);
        actionBarView = findViewById(R.id.action_bar);
        View ablumLayout = findViewById(R.id.ablum_layout);
        ablumLayout.setOnClickListener(this);
        albumNameView = (TextView)ablumLayout.findViewById(R.id.ablumn_name);
        previewView = (TextView)actionBarView.findViewById(R.id.preview);
        previewView.setOnClickListener(this);

        imageGrid = (GridView)findViewById(R.id.images);

        // Fills albums and albumImages, which the menu adapter and showAlbum below read.
        loadAlbums();

        menuLayout = findViewById(R.id.menu_layout);
        menuLayout.setOnClickListener(this);
        albumMenu = (ListView)menuLayout.findViewById(R.id.menu);
        albumMenuAdapter = new AlbumMenuAdapter(this, albums);
        albumMenu.setAdapter(albumMenuAdapter);
        albumMenu.setOnItemClickListener(new AlbumItemClickListener(this));
        imageGrid.setOnItemClickListener(new ImageItemClickListener(this));

        menuLayout.setVisibility(View.GONE);

        int resetMenuHeight = getResources().getDimensionPixelSize(R.dimen.im_album_height);


        ViewGroup.LayoutParams params = albumMenu.getLayoutParams();
        if(params != null){
            // Menu height is one row per album, capped at two thirds of the screen: with 60 px
            // rows and 5 albums it is 300 px, while 30 albums on a 1920 px screen give 1800 px,
            // capped to 1280.
            params.height = Math.min(resetMenuHeight*(albums != null ? albums.size() : 0), ScreenUtils.getScreenHeight(this)*2/3);
            albumMenu.setLayoutParams(params);
        }
        // Always true, since loadAlbums puts the all-images album first; showing it here creates
        // imageAdapter, which updateButtons needs.
        if(albums.size()>0){
            showAlbum(albums.get(0));
        }
        updateButtons();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.ablum_layout){
            // Tapping the album bar toggles the menu.
            if(menuLayout.getVisibility() == View.VISIBLE){
                hideAlbumMenu();
            }else
                showAlbumMenu();
        }else if(id == R.id.menu_layout){
            // A tap on the menu's surrounding layout closes the menu.
            hideAlbumMenu();
        }else if(id == R.id.complete){
            completeSelection();
        }else if(id == R.id.preview){
            previewSelected();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open album menu first, and only leaves the screen when the menu is
        // hidden.
        if(menuLayout.getVisibility() == View.VISIBLE)
            hideAlbumMenu();
        else
            super.onBackPressed();
    }

    /**
     * 更新按钮
     */
    private void updateButtons() {
        String selectStr = "";
        int size = imageAdapter.getSelected().size();
        if (size > 0) {
            // The count suffix shows the limit only when one is set: 3 selected with maxCount 9
            // gives "(3/9)", and with maxCount 0 it gives "(3)".
            selectStr = "(" + size + (maxCount > 0 ? "/" + maxCount : "") + ")";
            previewView.setEnabled(true);
            previewView.setTextColor(getResources().getColor(R.color.im_preview_light));
            String countStr = "(" + size + ")";
            completeView.setEnabled(true);
            completeView.setTextColor(getResources().getColor(R.color.im_standar_color));
        } else {
            previewView.setEnabled(false);
            previewView.setTextColor(getResources().getColor(R.color.im_preview_light_transparent));
            completeView.setEnabled(false);
            completeView.setTextColor(getResources().getColor(R.color.im_standar_color_transparent));
        }

        // The title and the Complete label share the suffix, while the preview label stays fixed;
        // with nothing selected the suffix is empty and both buttons are disabled and faded.
        titleView.setText("选择图片" + selectStr);
        previewView.setText("预览");
        completeView.setText("完成" + selectStr);
    }

    /**
     * 打开相册选择菜单
     */
    private void showAlbumMenu() {
        Animation menuAlpahAnimation = AnimationUtils.loadAnimation(this, R.anim.lib_im_choose_image_menu_open_alpah);
        menuLayout.startAnimation(menuAlpahAnimation);
        Animation menuAnimateAnimation = AnimationUtils.loadAnimation(this, R.anim.lib_im_choose_image_menu_open);
        albumMenu.startAnimation(menuAnimateAnimation);
        menuLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭相册选择菜单
     */
    final void hideAlbumMenu() {
        Animation menuAlpahAnimation = AnimationUtils.loadAnimation(this, R.anim.lib_im_choose_image_menu_close_alpah);
        menuLayout.startAnimation(menuAlpahAnimation);
        Animation menuAnimateAnimation = AnimationUtils.loadAnimation(this, R.anim.lib_im_choose_image_menu_close);
        albumMenu.startAnimation(menuAnimateAnimation);
        menuLayout.setVisibility(View.GONE);
    }

    /**
     * 完成选择返回
     */
    private void completeSelection() {
        // Single-image mode reaches this too, right after onItemClick adds the tapped path.
        if (imageAdapter.getSelected().size() == 0) {
            Toast.makeText(this, "请选择一张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // Copies the selection, in its current order, into the result array.
        String[] images = new String[imageAdapter.getSelected().size()];

        for (int i = 0; i < imageAdapter.getSelected().size(); i++) {
            images[i] = imageAdapter.getSelected().get(i);
        }

        finishWithImages(images, false);
    }

    public void onBack(View v) {
        finish();
    }

    /**
     * 以数组形式返回，给启动ChooseImageActivity的界面处理返回的图片
     * @param images 选中的图片路径
     * @param openCamera 是否来自拍照
     */
    protected void finishWithImages(String[] images, boolean openCamera) {
        Intent data = new Intent();
        // The caller reads the chosen paths from the "images" extra when the result is RESULT_OK.
        data.putExtra("images", images);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 直接调用系统照相机
     */
    final void openCamera() {
        // Checks run in this order: card present, file created, then enough free space; each
        // failure shows a toast and the camera is not started.
        if(!StorageUtils.isSdCardAvailable()){
            Toast.makeText(this, "存储卡不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        // Created in the app's image directory, which scanImages leaves out of the albums.
        cameraFile = FileUtils.createFile(StorageUtils.getImageDir(), System.currentTimeMillis() + ".jpg");
        if(cameraFile == null){
            Toast.makeText(this, "拍照服务不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        if(StorageUtils.isStorageLow()){
            Toast.makeText(this, "存储空间太小，无法使用照相机功能", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to cameraFile, and the result arrives
        // with request code 1.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, 1);
    }

    /**
     * 预览选择的图片
     */
    private void previewSelected() {
        if (imageAdapter.getSelected().size() == 0) {
            return;
        }

        String[] images = new String[imageAdapter.getSelected().size()];

        for (int i = 0; i < imageAdapter.getSelected().size(); i++) {
            images[i] = imageAdapter.getSelected().get(i);
        }
        Intent intent = new Intent(this, IMPreviewActivity.class);
        intent.putExtra("images", images);
        intent.putExtra("max_count", maxCount);
        intent.setAction("selected_photo_preview");
        // Shares request code 2 and its result handling with previewImages; only the action string
        // differs.
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            // Saved so that onCreate can rebuild cameraFile after the activity is recreated.
            outState.putString("camera_file", cameraFile.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // A cancelled capture, or a capture file lost after recreation, leaves the screen
            // open; a success returns the one photo at once without touching the selection.
            if (resultCode == RESULT_OK && cameraFile != null) {
                finishWithImages(new String[]{cameraFile.getPath()}, true);
            }
        }else{
            if(requestCode == 2){
                if (resultCode == RESULT_OK) {
                    String[] images = data.getStringArrayExtra("images");
                    // RESULT_OK from the preview replaces the whole selection with the returned
                    // paths, then redraws the grid and the counts.
                    imageAdapter.getSelected().clear();
                    if (images != null) {
                        for (String image : images) {
                            imageAdapter.addSelected(image);
                        }
                    }
                    imageAdapter.notifyDataSetInvalidated();
                    updateButtons();
                }else if(resultCode == -2){
                    String[] images = data.getStringArrayExtra("images");
                    if(images != null){
                        finishWithImages(images, false);
                    }
                }
            }

            // Only request codes other than 1 reach the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 从相册数据库中加载数据
     */
    private void loadAlbums(){
        List<ImageItem> allImages = new ArrayList<>();
        // The camera tile comes first, so real photos start at index 1 of allImages.
        allImages.add(cameraItem);

        Map<Album, List<ImageItem>> albumImages = new LinkedHashMap<>();
        // Folders enter the LinkedHashMap in the order of their newest image, since the query
        // sorts by modification date descending.
        scanImages(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, albumImages, allImages);

        //all images
        Album allAlbum = new Album("所有图片", "");
        List<Album> albums = new ArrayList<>();
        albums.add(allAlbum);

        // Cover and count are set only when a real photo exists. The camera item is not counted,
        // so 10 photos give 10.
        if(allImages.size() > 1){
            allAlbum.cover = allImages.get(1);
            allAlbum.count = allImages.size() - 1;
        }

        for(Album album : albumImages.keySet()){
            albums.add(album);

            List<ImageItem> itemList = albumImages.get(album);
            // The count is taken before the camera tile is inserted, so it equals the folder's
            // real photo count.
            album.count = itemList.size();

            itemList.add(0, cameraItem);
        }

        // The all-images album is added to the map last but sits first in the album list, so map
        // order does not decide menu order.
        albumImages.put(allAlbum, allImages);

        this.albumImages = albumImages;
        this.albums = albums;
    }

    /**
     * 对相册中的图片进行分类
     */
    private void scanImages(Uri contentURI, final Map<Album, List<ImageItem>> result, List<ImageItem> allIamges){
        Cursor cursor = null;
        try{
            // Columns are read by index afterwards: 1 is the file path and 2 the orientation.
            cursor = getContentResolver().query(contentURI, new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
            if(cursor != null){
                while(cursor.moveToNext()){
                    try{
                        String path = cursor.getString(1);
                        // Skips photos inside the app's own image directory, where openCamera
                        // saves its captures.
                        if(path != null && path.startsWith(StorageUtils.getImageDir()))
                            continue;

                        ImageItem item = new ImageItem();
                        item.path = path;
                        item.orientation = cursor.getInt(2);

                        // A null path, or one with no parent folder, throws on the following
                        // lines, and the catch drops that row.
                        File folder = new File(path).getParentFile();

                        // A new Album is built for each row, so rows share a list only if Album
                        // equality treats the same name and path as one key.
                        Album key = new Album(folder.getName(), folder.getPath());
                        List<ImageItem> imgList = result.get(key);
                        if(imgList == null){
                            imgList = new ArrayList<>();
                            // The first image found in each folder, which is its newest, becomes
                            // that album's cover.
                            key.cover = item;
                            result.put(key, imgList);
                        }

                        imgList.add(item);
                        allIamges.add(item);
                    }catch (Exception e){
                    }
                }
            }
        }finally{
            // The cursor is closed even when the query or the loop throws.
            if(cursor != null)
                cursor.close();
        }
    }

    /**
     * 显示当前相册
     */
    void showAlbum(Album album){
        List<ImageItem> images = albumImages.get(album);

        // On the first call the adapter gets its own copy of the list, so clearing and refilling
        // it later leaves albumImages unchanged.
        if(imageAdapter == null){
            List<ImageItem> gridDatas = new ArrayList<>();
            gridDatas.addAll(images);
            imageAdapter = new ImageGridAdapter(this, gridDatas, mode);
            imageAdapter.setOnImageItemClickListener(this);
            imageGrid.setAdapter(imageAdapter);
        }else{
            imageAdapter.clear();
            if(images != null)
                imageAdapter.addItems(images);
        }

        // Posted so the scroll runs after the grid has laid out the new items.
        imageGrid.post(new ScrollToBottomTask(this));

        this.currentAlbum = album;
        albumNameView.setText(album.name);

        // Keeps the menu highlight on the album now shown.
        this.albumMenuAdapter.setSelectedAlbum(album);
    }

    @Override
    public void onItemClick(View view, int position) {
        ImageItem item = (ImageItem) imageAdapter.getItem(position);
        // Multi-select mode toggles the tapped path and flips the view's selected state directly
        // instead of redrawing the grid.
        if(mode == 1) {
            if (imageAdapter.getSelected().contains(item.path)) {
                view.setSelected(false);
                imageAdapter.getSelected().remove(item.path);
                updateButtons();
            } else {
                // A new pick is refused once the limit is reached: with maxCount 9 and 9 chosen,
                // the tenth tap only shows a toast.
                if (maxCount <= 0 || imageAdapter.getSelected().size() < maxCount) {
                    imageAdapter.getSelected().add(item.path);
                    view.setSelected(true);
                    updateButtons();
                } else {
                    Toast.makeText(ChooseImageActivity.this, "最多可选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
                }
            }
        }else{
            // Single mode adds the path and returns straight away with it.
            imageAdapter.getSelected().add(item.path);
            completeSelection();
        }
    }

    /**
     * 从相册中预览照片
     */
    void previewImages(int postion){
        List<ImageItem> imageList = imageAdapter.getItems();
        if(imageList.size()>0){
            // The array has one slot fewer than the list because it expects exactly one camera
            // tile.
            String[] images = new String[imageList.size()-1];
            int index = postion;
            int j = 0;
            for(int i=0;i<imageList.size();i++){
                ImageItem item = imageList.get(i);
                // Maps the tapped grid position to its index among real photos: in [camera, A, B,
                // C], position 2 becomes index 1, which is B.
                if(i == postion)
                    index = j;
                if(item.type != 1){
                    images[j++] = item.path;
                }
            }

            Intent intent = new Intent(this, IMPreviewActivity.class);
            intent.putExtra("images", images);
            intent.putExtra("index", index);
            intent.putExtra("max_count", maxCount);
            // Passes the current selection so the preview can show and change it; the result comes
            // back as request code 2.
            intent.putStringArrayListExtra("images_selected", (ArrayList<String>)imageAdapter.getSelected());
            intent.setAction("all_photo_preview");
            startActivityForResult(intent, 2);
        }
    }
}
