/*
 * Holds the upload policy, whole file or fixed-size blocks, and a file-to-bytes converter hook.
 */
package com.fenvolin.net.upload;

import java.io.File;

public class UploadDataHelper {
    
    public enum UploadPolicy {
        
        WHOLE,
        BLOCK,
    }
    
    public interface FileConverter {
        
        byte[] convert(File file);
    }
}
