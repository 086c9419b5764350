/*
 * Static helpers: header-key normalisation, JSON parsing through fastjson with failures turned
 * into IllegalArgumentException, and separator joining used to build registry keys. It also covers
 * stream copying, gzip compression, two gunzip paths (java.util.zip and okio) and CRC32 checksums.
 * The only shared state is a per-thread CRC32 instance reused across calls.
 */
package com.jalnelix.vap.android;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.internal.util.Predicate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSink;
import okio.GzipSource;
import okio.Okio;

/**
 * vap工具类
 */
public class VapUtils {

    static {
        // Boolean.FALSE unboxes to false, so the print never runs.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Returns the input itself when it is null or empty. Otherwise it builds a new HashMap with
     * lower-cased keys and drops entries whose key is null or empty, so {"Content-Type": "json",
     * "": "x"} becomes {"content-type": "json"}. Keys that differ only in case collapse into one,
     * keeping whichever the input map iterates last.
     */
    @SuppressWarnings("unchecked")
    public static final Map<String, String> normalizeHeaders(Map<String, String> headers) {
        Map<String, String> nHeaders = headers;
        if (headers != null && headers.size() != 0) {
            nHeaders = new HashMap<String, String>();
            Set<Entry<String, String>> hs = headers.entrySet();
            for (Entry<String, String> h : hs) {
                if (!isEmpty(h.getKey())) {
                    nHeaders.put(h.getKey().toLowerCase(), h.getValue());
                }
            }
        }
        return nHeaders;
    }

    /**
     * json解析
     *
     * @param json    json 字符串
     * @param clazz   解析后的实体类型
     * @param <T>     泛型
     * @return 实体
     * @throws IllegalArgumentException
     */
    public static final <T> T parseJson(String json, Class<T> clazz) throws java.lang.IllegalArgumentException {
        // A String target skips parsing and returns the text unchanged. Any parser exception is
        // replaced by a generic IllegalArgumentException that does not carry the cause.
        try {
            return clazz.equals(String.class) ? (T) json : JSON.parseObject(json, clazz);
        } catch (Exception e) {
            throw new IllegalArgumentException("json parse error");
        }
    }

    /**
     * json解析
     *
     * @param json   json 字符串
     * @param typeRef TypeReference
     * @param <T>    泛型
     * @return 实体
     * @throws IllegalArgumentException
     */
    @SuppressWarnings("renderscript.unchecked")
    public static final <T> T parseJson(String json, TypeReference<?> typeRef) throws java.lang.IllegalArgumentException {
        // Works like the Class overload but matches on the reference's type, and prints the stack
        // trace before throwing.
        try {
            return typeRef.getType().equals(String.class) ? (T) json : (T) JSON.parseObject(json, typeRef.getType());
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("json parse error");
        }
    }

    /**
     * Appends every argument followed by sp, then drops the final character, so join("/", "g",
     * "s", "1") gives "g/s/1". A null argument appears as "null", and no arguments give an empty
     * builder.
     */
    public static final StringBuilder join(String sp, String... args) {
        StringBuilder sb = new StringBuilder();
        for (String s : args) {
            sb.append(s).append(sp);
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb;
    }

    /**
     * Only null and zero length count as empty; a string of spaces does not.
     */
    public static final boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static final boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 读取字节
     */
    public static final byte[] readBytes(InputStream is) throws IOException {
        // Reads until end of stream. The caller keeps ownership of is and closes it.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        copy(is, baos);
        return baos.toByteArray();
    }

    public static final long copy(InputStream src, OutputStream dst) throws IOException {
        return copy(src, dst, new byte[2 * 1024]);
    }

    /**
     * Copies in chunks of the buffer's size until read returns -1, then returns the total byte
     * count. Neither stream is closed or flushed here.
     */
    public static final long copy(InputStream src, OutputStream dst, byte[] buffer)
            throws IOException {
        long totalRead = 0;
        int n;
        while ((!(-1 == (n = src.read(buffer))))) {
            dst.write(buffer, 0, n);
            totalRead += n;
        }
        return totalRead;
    }

    /**
     * gunzip 解压缩 jdk实现
     */
    public static final byte[] gunzip(byte[] buf) throws IOException {
        // Decompresses a complete gzip byte array in 2 KiB reads. The output buffer starts at the
        // compressed length and grows as needed. Both streams are closed in the finally block
        // after the result has been taken, and close errors are swallowed.
        GZIPInputStream gzi = null;
        ByteArrayOutputStream bos = null;
        try {
            gzi = new GZIPInputStream(new ByteArrayInputStream(buf));
            bos = new ByteArrayOutputStream(buf.length);
            byte[] tmp = new byte[2 * 1024];
            int cnt;
            while ((cnt = gzi.read(tmp)) != -1) {
                bos.write(tmp, 0, cnt);
            }
            return bos.toByteArray();
        } finally {
            closeQuietly(bos);
            closeQuietly(gzi);
        }
    }

    /**
     * Compresses through okio by writing the whole input into the gzip sink. The sink must be
     * closed before reading out, because closing writes the remaining deflate data and the gzip
     * trailer.
     */
    public static final byte[] gzip(byte[] buf) throws IOException {
        Buffer original = new Buffer();
        original.write(buf);
        Buffer out = new Buffer();
        GzipSink gzipSink = new GzipSink(out);
        gzipSink.write(original, original.size());
        gzipSink.close();
        return out.readByteArray();
    }

    /**
     * gunzip 解压缩 okio实现
     */
    public static final byte[] gunzipOkio(byte[] buf) throws IOException {
        // okio counterpart of gunzip. readByteArray drains the source to its end, which is where
        // GzipSource checks the trailer.
        Buffer original = new Buffer();
        original.write(buf);
        BufferedSource bufSource = Okio.buffer(new GzipSource(original));
        byte[] data = bufSource.readByteArray();
        bufSource.close();
        return data;
    }

    /**
     * Ignores null and discards an IOException from close; other exceptions still propagate.
     */
    public static final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // do nothing
            }
        }
    }

    /**
     * One CRC32 per thread, so concurrent callers never share running checksum state.
     */
    private static final ThreadLocal<CRC32> crc32Holder = new ThreadLocal<CRC32>();

    /**
     * Prefixes the decimal checksum from crc32 with "crc32;".
     */
    public static final String crc32Tag(byte[] bytes) {
        return "crc32;" + crc32(bytes);
    }

    /**
     * Lazily creates this thread's CRC32, then resets it after reading so the next call starts
     * from an empty checksum. The result is the unsigned 32-bit CRC held in a long.
     */
    public static final long crc32(byte[] bytes) {
        CRC32 crc32 = crc32Holder.get();
        if (crc32 == null) {
            crc32 = new CRC32();
            crc32Holder.set(crc32);
        }
        crc32.update(bytes);
        long crc = crc32.getValue();
        crc32.reset();
        return crc;
    }
}
