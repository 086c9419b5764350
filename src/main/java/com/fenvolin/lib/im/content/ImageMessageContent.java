package com.fenvolin.lib.im.content;

/**
 * An image message: the local file it was sent from, or the url it was received with.
 */
public class ImageMessageContent extends MessageContent {
    private String localPath;
    private String url;

    public ImageMessageContent() {
        super(2);
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** Where the image can be loaded from: the url when known, else the local file. */
    public String getImageUri() {
        return url != null ? url : "file://" + localPath;
    }

    @Override
    public String encode() {
        return url != null ? url : localPath;
    }

    @Override
    public String getDisplayText() {
        return "[图片]";
    }
}
