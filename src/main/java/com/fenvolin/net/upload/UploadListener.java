/*
 * Per-file upload callbacks: progress as uploaded and total length, then success with a
 * MediaResult, or failure.
 */
package com.fenvolin.net.upload;

interface UploadListener {
    
    void onProgress(long uploadedLength, long totalLength);
    
    void onFileSuccess(String localFilePath, MediaFormat.MediaResult medaiResult);
    
    void onFileFail(String localFilePath, Throwable throwable);

}
