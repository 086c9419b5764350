/*
 * Mutable holder of per-request URL parameters: size, compression quality, sample density,
 * watermark color and text, zoom, image format and URL-format flag. WdFetcher fills one from its
 * builder and passes it to ImageUrlHelper when a network URL is rewritten. Width and height also
 * drive decode-time resizing in the fetchers.
 */
package com.qualator.wdimage.imagelib.fetch;

import com.android.internal.util.Predicate;

/**
 * 图片url格式参数,可获取设置
 */
public class ImgUrlFormat {

    // 宽
    private int width;
    // 高
    private int height;
    // 压缩质量
    private int compressQuality;
    // 采样密度
    private int sampleDensity;
    // 水印颜色
    private int tagColor;
    // 水印文字
    private String tagText;
    // 缩放比例
    private int zoom;
    // 图片格式
    private String imgFormat;
    // 是否使用第三方url格式
    private boolean urlFormat;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Fields keep Java defaults (0, null, false) until a setter runs.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Zero or negative sizes are stored as given; the fetchers resize only when both width and
     * height are positive.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getCompressQuality() {
        return compressQuality;
    }

    public void setCompressQuality(int compressQuality) {
        this.compressQuality = compressQuality;
    }

    public int getSampleDensity() {
        return sampleDensity;
    }

    public void setSampleDensity(int sampleDensity) {
        this.sampleDensity = sampleDensity;
    }

    public int getTagColor() {
        return tagColor;
    }

    public void setTagColor(int tagColor) {
        this.tagColor = tagColor;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagTxt) {
        this.tagText = tagTxt;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public String getImgFormat() {
        return imgFormat;
    }

    public void setImgFormat(String imgFormat) {
        this.imgFormat = imgFormat;
    }

    @Deprecated
    public void setUrlFormat(boolean isFormat) {
        this.urlFormat = isFormat;
    }

    @Override
    public String toString() {
        // Logs compression quality and sample density under the short keys cp and sd.
        return "WdImgUrlFormat{" +
                "width=" + width +
                ", height=" + height +
                ", cp=" + compressQuality +
                ", sd=" + sampleDensity +
                ", tagColor=" + tagColor +
                ", tagTxt='" + tagText + '\'' +
                ", zoom=" + zoom +
                ", imgFormat='" + imgFormat + '\'' +
                ", isUrlFormat=" + urlFormat +
                '}';
    }
}
