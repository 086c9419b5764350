/*
 * Sends one file, either whole as a single part or as 20,480-byte BLOCK parts one after another,
 * and reports the end result through an UploadListener. run calls prepare to choose the file key,
 * optionally swap in a converted cache copy and wrap the caller's listener, then builds the part
 * list and hands parts to PartUploader, each accepted or repeated part starting the next. Two
 * static collections shared by all tasks let a BLOCK upload that failed part way go on under its
 * old key, with earlier accepted parts left until last. Success clears both for that key.
 */
package com.fenvolin.net.upload;

import android.content.Context;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.net.DeviceInfo;
import com.fenvolin.net.upload.MediaFormat.MediaResult;
import com.fenvolin.net.upload.UploadDataHelper.FileConverter;
import com.fenvolin.net.upload.UploadDataHelper.UploadPolicy;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class UploadDataTask implements Runnable {
    
    private static Logger2 log = PartUploader.getLogger();
    
    private String filePath;
    private File file;
    private String fileKey;
    private FileConverter fileConverter;
    private UploadPolicy uploadPolicy;
    private MediaFormat mediaFormat;
    private Context context;
    private UploadListener listener;
    private UploadListener internalListener;
    
    private List<UploadPart> parts;
    /**
     * Keys of parts the server accepted, as fileKey + "_" + index, shared by every task; a new
     * task marks matching parts UPLOADED, and cleanup drops a key's entries when its file
     * succeeds.
     */
    private static final Set<String> uploadedParts = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Maps cacheKey (path plus content hash) to the fileKey of a BLOCK upload that failed after at
     * least one accepted part; the entry is removed when an upload with that key succeeds.
     */
    private static final Map<String, String> uploadedKeys = new ConcurrentHashMap<String, String>();
    /**
     * Static and shared by all tasks; it is also the buffer size for each BLOCK read.
     */
    private static int blockSize = 1024 * 20;//20kb
    
    UploadDataTask(Context context, String filePath, UploadPolicy uploadPolicy, FileConverter fileConverter,
                   MediaFormat mediaFormat, UploadListener listener) {
        this.context = context;
        this.filePath = filePath;
        this.uploadPolicy = uploadPolicy;
        this.fileConverter = fileConverter;
        this.mediaFormat = mediaFormat;
        this.listener = listener;
    }
    
    @Override
    public void run() {
        
        prepare();
        if (file != null && file.exists()) {
            uploadParts();
        } else {
            if (internalListener != null) {
                internalListener.onFileFail(filePath, new UploadFailure("file not found"));
            }
        }
    }
    
    private synchronized void prepare() {
        // A file whose BLOCK upload failed part way goes on under its old key, so sent parts are skipped
        // (only BLOCK uploads keep a key, so no other upload hashes the file for it).
        fileKey = uploadPolicy == UploadPolicy.BLOCK ? uploadedKeys.get(cacheKey(filePath)) : null;
        // A fresh key mixes the path with the current time, so each new attempt gets its own part
        // keys.
        if (fileKey == null) {
            fileKey = DeviceInfo.md5(filePath + System.currentTimeMillis());
        }
        file = new File(filePath);
      //convert file 
        if (fileConverter != null) {
            // Converting after the key is chosen matters because the cache copy is saved under
            // fileKey; from here on file may point at that copy instead of filePath.
            file  = convertFile(context, file, fileConverter);
        }
        // Wraps the caller's listener so the task can clear shared state and delete a converted
        // copy after the caller has been told.
        internalListener = new UploadListener() {
            
            @Override
            public void onProgress(long uploadedLength, long totalLength) {
                if (listener != null) {
                    listener.onProgress(uploadedLength, totalLength);
                }
            }
            
            @Override
            public void onFileSuccess(String localFilePath, MediaResult medaiResult) {
                if (listener != null) {
                    listener.onFileSuccess(localFilePath, medaiResult);
                }
                // Success clears this key's accepted parts and saved key, so a later upload of the
                // same file starts fresh.
                cleanup();
                if (file != null && file.exists() 
                        // only a converted temp copy is deleted, never the original file
                        && !file.getAbsolutePath().equals(localFilePath)) {
                    file.delete();
                    log.debug("delete temp file success");
                }
            }
            
            @Override
            public void onFileFail(String localFilePath, Throwable throwable) {
                if (listener != null) {
                    listener.onFileFail(localFilePath, throwable);
                }
                // The key is kept only when this run got at least one part accepted, so a retry of
                // the same unchanged file reuses it and its accepted parts.
                if (uploadPolicy == UploadPolicy.BLOCK && hasSuccessPart()) {
                    uploadedKeys.put(cacheKey(filePath), fileKey);
                }
                if (file != null && file.exists() 
                        // only a converted temp copy is deleted, never the original file
                        && !file.getAbsolutePath().equals(localFilePath)) {
                    file.delete();
                    log.debug("delete temp file success");
                }
            }
        };
    }
    
    private void uploadParts() {
        // Parts are numbered from 1; a 50,000-byte file under BLOCK gives 3 parts (20,480 + 20,480
        // + 9,040), and an empty file gives 0, which nextPart turns into a failure.
        parts = new ArrayList<UploadDataTask.UploadPart>();
        for (int i = 0 ; i < countParts(uploadPolicy) ;i ++) {
            UploadPart fragment = new UploadPart();
            fragment.index = i + 1;
            fragment.status = uploadedParts.contains(partKey(fragment.index)) ? PartStatus.UPLOADED : PartStatus.UNSTARTED;
            parts.add(fragment);
        }
        // Parts go one at a time: each accepted or repeated part calls uploadPart again from the
        // listener callback, so the chain runs on whatever thread PartUploader calls back on.
        uploadPart(uploadPolicy);
        log.debug("upload data by " + uploadPolicy.name());
    }
    
    private void uploadPart(final UploadPolicy uploadPolicy) {
        try {
            // When no UNSTARTED or UPLOADED part is left, nextPart gives null and the file is
            // reported as failed.
            UploadPart fragment = nextPart();
            if (fragment == null) {
                if (internalListener != null) {
                    internalListener.onFileFail(filePath, new UploadFailure("Unable to get the file contents"));
                }
                return;
            }
            PartData partDataInfo = new PartData();
            partDataInfo.filePath = file.getAbsolutePath();
            partDataInfo.fileKey = fileKey;
            // Only BLOCK reads bytes here; a WHOLE part carries just the path and key, with data
            // left null.
            if (uploadPolicy ==  UploadPolicy.BLOCK) {
                partDataInfo.data = readPart(fragment.index,partSize(uploadPolicy));
            }
            partDataInfo.partCount = countParts(uploadPolicy);
            partDataInfo.partIndex = fragment.index;
            // An unreadable BLOCK part, null or zero length, fails the whole file without calling
            // the uploader.
            if (uploadPolicy == UploadPolicy.BLOCK
                    && (partDataInfo.data == null || partDataInfo.data.length == 0)) {
                if (internalListener != null) {
                    internalListener.onFileFail(filePath, new UploadFailure("Unable to get the file contents"));
                }
            } else {
                PartUploader.uploadPart(context, mediaFormat, partDataInfo, new PartUploadListener() {
                    
                    @Override
                    public void onPartSuccess(PartData partDataInfo) {
                        log.debug("part upload success, parts:" + partDataInfo.partCount + " part index:" + partDataInfo.partIndex);
                        
                        if (uploadPolicy == UploadPolicy.BLOCK) {
                            updatePartStatus(partDataInfo.partIndex, PartStatus.SUCCESS);
                        }
                        uploadPart(UploadPolicy.BLOCK);
                    }
                    
                    @Override
                    public void onProgress(long uploadedSize, long totalSize, PartData curPartDataInfo) {
                        if (internalListener != null) {
                            if (uploadPolicy == UploadPolicy.WHOLE) {
                                internalListener.onProgress(uploadedSize, totalSize);
                            } else {
                                // Scales the part's byte count by how far through the parts it is:
                                // 10,000 bytes sent in part 2 of 4 report 5,000.
                                internalListener.onProgress(uploadedSize * curPartDataInfo.partIndex / curPartDataInfo.partCount, totalSize);
                            }
                        }
                    }
                    
                    @Override
                    public void onPartRepeat(PartData partDataInfo) {
                        log.debug("Although the block repeat but also identified as successful, parsts:"+ partDataInfo.partCount  +" part index:" + partDataInfo.partIndex);
                        if (uploadPolicy == UploadPolicy.BLOCK) {
                            updatePartStatus(partDataInfo.partIndex, PartStatus.SUCCESS);
                        }
                        uploadPart(UploadPolicy.BLOCK);
                    }
                    
                    @Override
                    public void onPartFail(Throwable throwable) {
                        log.debug("part upload fail, error[" + (throwable == null ? "unknown exception" : throwable.getMessage()) +"]");
                        
                        // A FAIL part is never picked again by nextPart, and the chain stops here
                        // since nothing calls uploadPart.
                        if (uploadPolicy == UploadPolicy.BLOCK) {
                            updatePartStatus(partDataInfo.partIndex, PartStatus.FAIL);
                        }
                        if (internalListener != null) {
                            internalListener.onFileFail(filePath, throwable);
                        }
                    }
                    
                    @Override
                    public void onMergeFail(PartData partDataInfo) {
                        log.debug("part upload success but merger fail");
                        if (internalListener != null) {
                            internalListener.onFileFail(filePath, new UploadFailure("part upload success but merger fail"));
                        }
                    }
                    
                    @Override
                    public void onFileSuccess(String localFilePath, MediaResult medaiResult) {
                        log.debug("file upload success, file path:" + filePath + " result[" + medaiResult.toString() + "]");
                        if (internalListener != null) {
                            internalListener.onFileSuccess(filePath, medaiResult);
                        }
                    }
                });
            }
        } catch (Exception e) {
            log.errorWithThrowable("upload data error", e);
            if (internalListener != null) {
                internalListener.onFileFail(filePath, e);
            }
        }
    }
      
    private byte[] readPart(int partIndex, int partSize) {
        byte[] result = null;
        if (file == null || !file.exists()) {
            return result;
        }
        FileInputStream inStream = null;
        try {
            inStream = new FileInputStream(file);
            FileChannel fc = inStream.getChannel();
            // Parts are 1-based, so part 3 with 20,480-byte parts starts at offset 40,960.
            fc.position((partIndex - 1) * partSize);
            ByteBuffer bb = ByteBuffer.allocate(partSize);//readpartSize
            int len = fc.read(bb);
            // -1 means the offset is at or past the end of the file, so there is no part to send.
            if (len == -1) {
                return null;
            } else {
                result = bb.array();
                // A short last part is trimmed: part 3 of a 50,000-byte file reads 9,040 bytes and
                // returns an array of that length.
                if (len != partSize) {
                    result = Arrays.copyOf(result, len);
                }
                return result;
            } 
        } catch (Exception e) {
            log.errorWithThrowable("get part data error", e);
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
            } catch (Exception ignore){}
        }
        return result;
    }
    
    private int countParts(UploadPolicy uploadPolicy) {
        int result = 1;
        if (uploadPolicy ==  UploadPolicy.WHOLE) {
            result =  1;
        } else if (uploadPolicy == UploadPolicy.BLOCK) {
            long length = file.length();
            //blockSize
            long parts = length / partSize(uploadPolicy) + (length % partSize(uploadPolicy) == 0 ? 0 : 1);
            result = (int) parts;
        }
        return result;
    }
    
    private int partSize(UploadPolicy uploadPolicy) {
        return uploadPolicy == UploadPolicy.WHOLE ? (int) file.length() : blockSize;
    }
    
    private void updatePartStatus(int partIndex,PartStatus status) {
        
        // Only SUCCESS is recorded in the shared set, so a FAIL part counts as unsent on a later
        // attempt with the same key.
        if (status == PartStatus.SUCCESS) {
            uploadedParts.add(partKey(partIndex));
        }
        for (int i = 0; i < parts.size(); i++) {
            UploadPart fragment = parts.get(i);
            if (fragment.index == partIndex) {
                fragment.status = status;
                break;
            }
        }
    }
    
    private UploadPart nextPart() {
        UploadPart fragment = null;
        if (parts == null || parts.size() == 0) {
            return fragment;
        }
        // Unsent parts come first, in index order; parts accepted by an earlier attempt are sent
        // only once none are left, and SUCCESS or FAIL parts never again.
        for (int i = 0; i < parts.size(); i++) {
            fragment = parts.get(i);
            if (fragment.status == PartStatus.UPLOADED) {
                log.debug("The current block has uploaded");
            } else if (fragment.status == PartStatus.UNSTARTED) {
                return fragment;
            }
        }
        for (int i = 0; i < parts.size(); i++) {
            fragment = parts.get(i);
            if (fragment.status == PartStatus.UPLOADED) {
                return fragment;
            }
        }
        return null;
    }
    
    /**
     * Looks only at parts accepted in this run, not ones marked UPLOADED from an earlier attempt.
     */
    private boolean hasSuccessPart() {
        if (parts == null || parts.size() == 0) {
            return false;
        }
        for (int i = 0; i < parts.size(); i++) {
            UploadPart fragment = parts.get(i);
            if (fragment.status == PartStatus.SUCCESS) {
                return true;
            }
        }
        return false;
    }
    
    private void cleanup() {
        
        Set<String> shouldRemoveSets = new HashSet<String>();
        // Iterating a Collections.synchronizedSet needs a lock on the set itself; entries starting
        // with fileKey are gathered first and removed afterwards so the set is not changed while
        // being iterated.
        synchronized (uploadedParts) {
            Iterator<String> iterator = uploadedParts.iterator();
            
            while (iterator.hasNext()) {
                String partKey = iterator.next();
                if (partKey.startsWith(fileKey)) {
                    shouldRemoveSets.add(partKey);
                }
            }
        }
        
        if (shouldRemoveSets != null && shouldRemoveSets.size() > 0) {
            uploadedParts.removeAll(shouldRemoveSets);
        }
        // Removes by value, since the map is keyed by cacheKey rather than fileKey.
        uploadedKeys.values().remove(fileKey);
    }
    
    private File convertFile(Context context, File localFile, FileConverter fileDataConversion) {
        byte[] fileData = fileDataConversion.convert(localFile);
        return PartUploader.saveToCache(context, fileKey, fileData);
        
    }
    
    /**
     * UNSTARTED means not yet sent, UPLOADED means accepted by an earlier attempt with the same
     * key, and SUCCESS and FAIL are outcomes in this run.
     */
    enum PartStatus{
        UNSTARTED,
        UPLOADED,
        SUCCESS,
        FAIL,
    }
    
    private String cacheKey(String filePath) {
         // Hashes the path together with the file's content hash, so the same path with changed
         // content no longer finds a saved key.
         return DeviceInfo.md5(filePath + DeviceInfo.md5File(new File(filePath)));
    }
    
    private String partKey(int part){
        return fileKey + "_" + part;
    }
    
    /**
     * Filled in by uploadPart for each part sent through PartUploader; onPartSuccess and
     * onPartRepeat start the next part, the fail and merge-fail callbacks end the file as failed,
     * and onFileSuccess ends it as done.
     */
    public interface PartUploadListener {
        
        void onProgress(long uploadedSize, long totalSize, PartData partData);
        
        void onPartSuccess(PartData partData);
        
        void onFileSuccess(String localFilePath, MediaResult medaiResult);
        
        void onPartFail(Throwable throwable);
        
        void onMergeFail(PartData partData);
        
        void onPartRepeat(PartData partData);

    }

    static class UploadPart {
        
        public int index;
        public PartStatus status;
    }

    /**
     * partIndex is 1-based, and data is set only for BLOCK parts.
     */
    public static class PartData {
        
        public int partCount;
        public int partIndex;
        public byte[] data;
        public String filePath;
        public String fileKey;

    }
}
