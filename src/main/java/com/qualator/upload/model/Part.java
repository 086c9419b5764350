/*
 * Splits a file into upload chunks and hands them out one at a time. The constructor reads the
 * whole file into an in-memory Okio buffer and records its size, part size, part count, last-part
 * size and CRC32. prepareNextPart must be called before each chunk is read: it moves the index
 * forward and drains the next chunk from the buffer into currentPartBytes. A per-part error
 * counter lets callers track retries, and it is cleared whenever a new part is prepared.
 */
package com.qualator.upload.model;

import android.util.Log;

import com.android.internal.util.Predicate;
import com.qualator.upload.util.UploadUtils;

import java.io.File;
import java.io.Serializable;

import okio.Buffer;
import okio.Okio;
import okio.Source;

public class Part implements Serializable {

    public static final int MAX_PART_ERROR = 1;
    private long totalSize;
    private int partCount;
    private int partSize;
    private int lastPartSize;
    private long crc32;
    private String uploadId;
    private Buffer buffer;
    private int currentPartIndex = 0;
    private long currentPartSize;
    private byte[] currentPartBytes = null;
    private boolean isLastPart = false;
    private int currentPartError = 0;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public Part(File file, String uploadId) {
        try {
            this.uploadId = uploadId;
            // The entire file is copied into memory, and the source is closed in the finally block
            // even if writeAll fails.
            Source source = Okio.source(file);
            buffer = new Buffer();
            try {
                buffer.writeAll(source);
            } finally {
                source.close();
            }
            totalSize = buffer.size();
            partSize = UploadUtils.getDefaultPartSize();
            partCount = UploadUtils.getPartCount(totalSize, getPartSize());
            // currentPartSize starts at the full part size, and prepareNextPart sets it again for
            // every part.
            currentPartSize = partSize;
            currentPartError = 0;
            lastPartSize = UploadUtils.getLastPartSize(totalSize, getPartSize());
            crc32 = UploadUtils.calculateFileCrc32(file);
            Log.d("Part", "partSize:" + partSize);
            Log.d("Part", "partCount:" + partCount);
            Log.d("Part", "totalSize:" + totalSize);
            Log.d("Part", "lastPartSize:" + lastPartSize);
            Log.d("Part", "uploadId:" + uploadId);
            Log.d("Part", "crc32:" + crc32);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getUploadId() {
        return uploadId;
    }

    public long getCrc32() {
        return crc32;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getPartCount() {
        return partCount;
    }

    public int getPartSize() {
        return partSize;
    }

    public int getLastPartSize() {
        return lastPartSize;
    }

    /**
     * The index is incremented before reading, so after the first call it is 1 and it equals
     * partCount on the final chunk.
     */
    public boolean prepareNextPart() {
        try {
            currentPartError = 0;
            currentPartIndex++;
            currentPartSize = getPartSize();
            // For example, with partCount 3, the third call uses lastPartSize unless it is 0, in
            // which case a full partSize chunk is read; isLastPart is never reset afterwards.
            if (currentPartIndex == partCount) {
                if (lastPartSize != 0) {
                    currentPartSize = lastPartSize;
                }
                isLastPart = true;
            }
            // Reading removes these bytes from the buffer, so parts cannot be re-read. If fewer
            // bytes remain than requested, Okio throws EOFException and the method returns false.
            currentPartBytes = buffer.readByteArray(currentPartSize);
            Log.d("Part", "currentPartIndex:" + currentPartIndex);
            Log.d("Part", "currentPartSize:" + currentPartSize);
            Log.d("Part", "isLastPart:" + isLastPart);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isLastPart() {
        return isLastPart;
    }

    public int getCurrentPartIndex() {
        return currentPartIndex;
    }

    public long getCurrentPartSize() {
        return currentPartSize;
    }

    public byte[] getCurrentPartBytes() {
        return currentPartBytes;
    }

    public int getCurrentPartError() {
        return currentPartError;
    }

    public void increasePartError() {
        this.currentPartError++;
    }

    public void resetPartError() {
        this.currentPartError = 0;
    }
}
