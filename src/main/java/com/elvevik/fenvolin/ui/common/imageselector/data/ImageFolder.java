/*
 * Describes one directory of images: its path, a display name cut from that path, a cover image
 * path, and a growing list of ImageInfo entries whose size is the reported image count.
 */
package com.elvevik.fenvolin.ui.common.imageselector.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片文件夹
 */
public class ImageFolder {
    private String dirPath;
    private String firstImagePath;
    private String name;
    private List<ImageInfo> images = new ArrayList<ImageInfo>();

    public void setDirPath(String dir){
        dirPath = dir;
        // The name is the text after the last slash, so /sdcard/DCIM/Camera gives Camera; a path
        // with no slash gives the whole string, and one ending in a slash gives an empty name.
        int lastIndexOf = dirPath.lastIndexOf("/");
        name = dirPath.substring(lastIndexOf + 1);
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getName() {
        return name;
    }

    public int getImageCount() {
        return images.size();
    }



    public void addImage(ImageInfo imageInfo){
        images.add(imageInfo);
    }

    /**
     * Returns the folder's own list, so adding to it also changes getImageCount.
     */
    public List<ImageInfo> getImages(){
        return images;
    }

}
