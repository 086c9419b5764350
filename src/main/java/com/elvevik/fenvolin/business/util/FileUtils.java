/*
 * Static helpers for hashing a string to hex, locating external storage, writing bytes or bitmaps
 * to files, joining path segments and encoding bitmaps as PNG. saveFile and saveBitmap log
 * failures and return false or null instead of throwing, and md5 falls back to its input.
 */
package com.elvevik.fenvolin.business.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;

public class FileUtils {
    private static final Logger2 LOGGER = LoggerFactory.getLogger("elvevik");
    private static char HEX_DIGITS[] = {};

    public static String md5(String string) {
        // Starts as the input, so any failure in digesting or hex conversion returns the original
        // string unchanged.
        String md5Str = string;
        try {
            // getBytes() uses the platform default charset, so the digest of non-ASCII text
            // depends on that charset.
            byte[] source = string.getBytes();
            MessageDigest md = MessageDigest.getInstance("");
            md.update(source);
            byte[] data = md.digest();
            md5Str = bytesToHex(data);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
        }
        return md5Str;
    }

    /**
     * Emits two characters per byte, high nibble first, for exactly the first 16 bytes whatever
     * data.length is. Returns an empty string for null or empty data.
     */
    private static String bytesToHex(byte[] data) throws Exception {
        StringBuilder code = new StringBuilder();
        if (data != null && data.length > 0) {
            for (int i = 0; i < 16; i++) {
                byte b16 = data[i];
                // Shifting a byte first widens it to int with sign extension, so the 0x0f mask is
                // what keeps the index in 0..15. For example, (byte)0xA5 is -91, and -91 >>> 4 is
                // 0x0FFFFFFA, which masks to 10.
                byte b = (byte) (b16 >>> 4 & 0x0f);
                code.append(HEX_DIGITS[b]);
                b = (byte) (b16 & 0x0f);
                code.append(HEX_DIGITS[b]);
            }
        } else {
            code = new StringBuilder("");
        }
        return code.toString();
    }

    /**
     * Returns the external storage directory's absolute path, or null when storage is not mounted,
     * so callers must handle null.
     */
    public static String getSdcardPath() {
        String path = null;
        if (isSdcardMounted()) {
            File sdDir = Environment.getExternalStorageDirectory();
            path = sdDir.getAbsolutePath();
        }
        return path;
    }

    public static boolean isSdcardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Writes content to dir/fileName after creating dir; append chooses between appending and
     * overwriting. Returns false when dir or fileName is null or empty, or when any write step
     * throws, including for null content.
     */
    public static boolean saveFile(String dir, String fileName, byte[] content,
                                   boolean append) {
        boolean ret = false;
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(fileName)) {
            LOGGER.error("can't save data to file，filename or dir is null，please check， dir["
                    + dir + "]-filename[" + fileName + "]");
            return ret;
        }
        // The result of directory creation is not checked; if it fails, the exception comes from
        // FileOutputStream and is caught below.
        createDir(dir);
        FileOutputStream fos = null;
        try {
            File file = new File(dir, fileName);
            fos = new FileOutputStream(file, append);
            fos.write(content);
            fos.flush();
            ret = true;
        } catch (Exception exp) {
            LOGGER.errorWithThrowable("save data to file error", exp);
        } finally {
            // Closing in finally releases the stream on success and on failure alike; a close
            // error is ignored and leaves ret as it was.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
        return ret;
    }

    /**
     * mkdirs also creates missing parents. An existing path, even one that is a plain file, is
     * left as it is.
     */
    public static void createDir(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static boolean saveFile(String dir, String fileName, byte[] content) {
        return saveFile(dir, fileName, content, false);
    }

    /**
     * Appends each non-empty segment and adds File.separator unless the segment already ends with
     * one, so ("a/", "/b", "") gives "a//b/" on Unix. No segments gives a bare separator, and
     * all-empty segments give "". A null element throws NullPointerException.
     */
    public static String joinPaths(String... paths) {
        if (null == paths || paths.length == 0) {
            return File.separator;
        }
        StringBuilder path = new StringBuilder();
        for (String pathItem : paths) {
            if (pathItem.length() > 0) {
                path.append(pathItem);
                if (pathItem.charAt(pathItem.length() - 1) != File.separatorChar) {
                    path.append(File.separator);
                }
            }
        }
        return path.toString();
    }

    /**
     * Replaces any file at outPath with a JPEG of bm at the given quality (0–100 for
     * Bitmap.compress), creating parent directories as needed. Returns the File, or null when any
     * step throws.
     */
    public static File saveBitmap(Bitmap bm, String outPath, int quliaty) {
        File file = new File(outPath);
        try {
            if (file.exists()) {
                file.delete();
            }
            // A bare file name has no parent, so getParentFile() returns null; the resulting
            // exception makes the method return null.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
            FileOutputStream out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, quliaty, out);
            out.flush();
            out.close();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * Encodes bm losslessly as PNG, for which Bitmap.compress ignores the quality value. Returns
     * null for a null bitmap.
     */
    public static byte[] bitmapToBytes(Bitmap bm) {
        byte[] bytes = null;
        if (bm == null) return bytes;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
        bytes = stream.toByteArray();
        return bytes;
    }


}
