/*
 * Static helpers for the upload code. They compute CRC32 checksums of byte arrays and whole files,
 * the part arithmetic for splitting a file, and a comma-joined list of part indexes. They also
 * give a channel label from the app package, check image extensions, and choose a default part
 * size from NetworkHelper's network type. The only state kept is a per-thread CRC32 and a fixed
 * package-to-channel table.
 */
package com.qualator.upload.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.internal.util.Predicate;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

import okio.Okio;
import okio.Source;

public class UploadUtils {

    /**
     * One CRC32 per thread, because the checksum object holds running state and would mix inputs
     * if threads shared it.
     */
    private static ThreadLocal<CRC32> crc32Holder = new ThreadLocal<>();
    private static Map<String, String> channelMap = new HashMap<>();
    static {
        channelMap.put("com.braravik.brand5", "banjia");
        channelMap.put("com.fenvolin.haidai", "haidai");
        channelMap.put("com.fenvolin.qualator.buyer", "wdbuyer");
        channelMap.put("com.elvevik.fenvolin", "fenvolin");
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static long calculateCrc32(byte[] data) {
        CRC32 crc32 = crc32Holder.get();
        if (crc32 == null) {
            crc32 = new CRC32();
            crc32Holder.set(crc32);
        }
        crc32.update(data);
        long crc32Value = crc32.getValue();
        // Resetting after the read makes the next call on this thread start from an empty
        // checksum, so each result covers only the given array.
        crc32.reset();
        return crc32Value;
    }

    public static long calculateFileCrc32(File file) {
        // -1 marks a missing file or a read failure. A real checksum is never negative, since
        // CRC32 values fit in 32 unsigned bits inside a long.
        long crc32 = -1;
        if (file == null || !file.exists()) {
            return crc32;
        }
        Source source = null;
        okio.Buffer buffer = null;
        try {
            source = Okio.source(file);
            buffer = new okio.Buffer();
            buffer.writeAll(source);
            // The whole file is loaded into memory before checksumming.
            byte[] data = buffer.readByteArray();
            crc32 = calculateCrc32(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (buffer != null)
                    buffer.close();
                if (source != null)
                    source.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return crc32;
    }

    public static int getPartCount(long totalSize, int chunkSize) {
        // This is ceiling division: 307200 bytes in 131072-byte parts gives 2, plus 1 for the
        // remainder, so 3. An empty file gives 0.
        long count = totalSize / chunkSize + (totalSize % chunkSize == 0 ? 0 : 1);
        return (int) count;
    }

    public static int getLastPartSize(long totalSize, int chunkSize) {
        // Only the remainder is returned, so an exact multiple yields 0 rather than a full part;
        // Part treats 0 as a full-size last part.
        return (int) (totalSize % chunkSize);
    }

    /**
     * Produces 1-based indexes, for example 3 gives "1,2,3"; a count of zero or less gives an
     * empty string.
     */
    public static String joinPartIndexes(int count) {
        StringBuilder chunkIndexes = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            if (i == 1) {
                chunkIndexes.append(i);
            } else {
                chunkIndexes.append(",").append(i);
            }
        }
        return chunkIndexes.toString();
    }

    public static String getChannel(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        // Packages missing from the table, and empty mappings, fall back to the label "android".
        String channel = channelMap.get(context.getPackageName());
        return TextUtils.isEmpty(channel) ? "android" : channel;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isImageFile(String filename, String pImgeFlag) {

        boolean flag = false;
        if (!isEmpty(filename)) {
            // Takes the text after the last dot. A name without a dot is used whole, because
            // lastIndexOf returns -1 and the start becomes 0.
            String tempName = filename
                    .substring(filename.lastIndexOf(".") + 1, filename.length());
            String imgeArray[][] = {
                    {"bmp", "0"}, {"dib", "1"},
                    {"gif", "2"}, {"jfif", "3"},
                    {"jpe", "4"}, {"jpeg", "5"},
                    {"jpg", "6"}, {"png", "7"},
                    {"tif", "8"}, {"tiff", "9"},
                    {"ico", "10"}, {"webp", "11"},
            };
            for (int i = 0; i < imgeArray.length; i++) {
                // With a flag, the extension must match and the flag must equal that extension's
                // paired string: "photo.JPG" matches with "6" but not with "5". With a null or
                // empty flag, any listed extension matches. Extensions are compared in lower case.
                if (!isEmpty(pImgeFlag)
                        && imgeArray[i][0].equals(tempName.toLowerCase())
                        && imgeArray[i][1].equals(pImgeFlag)) {
                    return true;
                } else if (isEmpty(pImgeFlag)
                        && imgeArray[i][0].equals(tempName.toLowerCase())) {
                    return true;
                }
            }
        }
        return flag;
    }

    public static int getDefaultPartSize() {
        int partSize;
        // Maps the network type to a part size: 1 MiB for wifi, 512 KiB for type 4, 256 KiB for
        // type 3, and 128 KiB for every other value, including -1.
        switch (NetworkHelper.getInstance().getNetworkType()) {
            case -1:
                partSize = 128 * 1024;
                break;
            case 0:
                partSize = 128 * 1024;
                break;
            case 1:
                partSize = 1 * 1024 * 1024;
                break;
            case 2:
                partSize = 128 * 1024;
                break;
            case 3:
                partSize = 256 * 1024;
                break;
            case 4:
                partSize = 512 * 1024;
                break;
            default:
                partSize = 128 * 1024;
                break;
        }
        return partSize;
    }
}
