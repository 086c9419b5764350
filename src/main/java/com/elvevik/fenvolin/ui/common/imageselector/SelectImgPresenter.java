/*
 * Queries the device's external image store for each image's path, date added and size, newest
 * first. It builds one album that holds every image, followed by one album per parent directory.
 * Loading clears and refills the albums list, then hands that list and the all-images album to the
 * attached view. pathsOf flattens any album back into its image paths.
 */
package com.elvevik.fenvolin.ui.common.imageselector;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.elvevik.fenvolin.ui.common.imageselector.data.AlbumItemData;
import com.elvevik.fenvolin.ui.common.imageselector.data.ImageFolder;
import com.elvevik.fenvolin.ui.common.imageselector.data.ImageInfo;
import com.elvevik.fenvolin.ui.common.mvp.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the gallery's images, newest first, grouped by folder; the first album holds them all.
 */
public class SelectImgPresenter extends BasePresenter<SelectImgActivity> {

    /**
     * The same list instance is cleared and refilled on every loadImages call, and that instance
     * is what showAlbums receives.
     */
    private final List<AlbumItemData> albums = new ArrayList<>();

    public void loadImages() {
        albums.clear();
        Context context = getContext();
        List<ImageInfo> all = new ArrayList<>();
        Map<String, ImageFolder> folders = new LinkedHashMap<>();
        // With no context, the cursor stays null. Only the empty all-images album is then built,
        // with a null cover and a count of 0; a null cursor from the query is handled the same
        // way.
        Cursor cursor = context == null ? null : context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.SIZE},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    ImageInfo info = new ImageInfo();
                    // Column indices 0, 1 and 2 follow the order of the projection array above.
                    info.path = cursor.getString(0);
                    info.timeAdded = cursor.getLong(1);
                    info.fileSize = cursor.getLong(2);
                    // The path is checked only after all three columns are read. Rows without a
                    // path are counted nowhere.
                    if (info.path == null) {
                        continue;
                    }
                    all.add(info);
                    File parent = new File(info.path).getParentFile();
                    // A path with no parent directory, such as a bare file name, is grouped under
                    // "/".
                    String dir = parent == null ? "/" : parent.getAbsolutePath();
                    // The LinkedHashMap keeps folders in first-seen order. For example, rows
                    // /a/1.jpg, /b/2.jpg, /a/3.jpg give folder /a with 2 images, then folder /b
                    // with 1.
                    ImageFolder folder = folders.get(dir);
                    if (folder == null) {
                        folder = new ImageFolder();
                        folder.setDirPath(dir);
                        folder.setFirstImagePath(info.path);
                        folders.put(dir, folder);
                    }
                    folder.addImage(info);
                }
            } finally {
                // The finally block closes the cursor even when reading a row throws.
                cursor.close();
            }
        }
        // The all-images album is always added first, even when no image was read.
        AlbumItemData allAlbum = new AlbumItemData();
        allAlbum.name = "所有图片";
        allAlbum.coverPath = all.isEmpty() ? null : all.get(0).path;
        allAlbum.imageCount = all.size();
        ImageFolder allFolder = new ImageFolder();
        // This album wraps one new ImageFolder holding every image in read order, rather than the
        // per-directory folders.
        allFolder.getImages().addAll(all);
        allAlbum.images = new ArrayList<>();
        allAlbum.images.add(allFolder);
        albums.add(allAlbum);
        for (ImageFolder folder : folders.values()) {
            AlbumItemData album = new AlbumItemData();
            album.name = folder.getName();
            album.coverPath = folder.getFirstImagePath();
            album.imageCount = folder.getImageCount();
            album.images = new ArrayList<>();
            album.images.add(folder);
            albums.add(album);
        }
        // Without an attached view, the albums are still built and kept but nothing is shown.
        if (isViewAttached()) {
            getView().showAlbums(albums);
            getView().showAlbum(allAlbum);
        }
    }

    /**
     * The image paths of an album, in the order read.
     */
    public static ArrayList<String> pathsOf(AlbumItemData album) {
        ArrayList<String> paths = new ArrayList<>();
        // A null album or a null images list gives an empty result. Otherwise paths come folder by
        // folder, then image by image.
        if (album != null && album.images != null) {
            for (ImageFolder folder : album.images) {
                for (ImageInfo info : folder.getImages()) {
                    paths.add(info.path);
                }
            }
        }
        return paths;
    }
}
