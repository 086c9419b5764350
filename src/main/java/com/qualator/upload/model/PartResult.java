/*
 * Serializable reply for one uploaded part: the id of the upload it belongs to and the part's
 * number. The number stays 0 until set.
 */
package com.qualator.upload.model;

import java.io.Serializable;

/**
 * Reply to one uploaded part of a chunked upload.
 */
public class PartResult implements Serializable {
    private String uploadId;
    private int partId;

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public int getPartId() {
        return partId;
    }

    public void setPartId(int partId) {
        this.partId = partId;
    }
}
