/*
 * Plain holder for one album row's name, cover image path, image count and folder list.
 */
package com.elvevik.fenvolin.ui.common.imageselector.data;

import java.util.List;

public class AlbumItemData {
    public String name;
    public String coverPath;
    public int imageCount;

    public List<ImageFolder> images;
}
