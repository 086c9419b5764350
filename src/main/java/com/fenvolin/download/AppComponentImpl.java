/*
 * Runs one blocking GET with a 15 s connect timeout and a 30 s read timeout, copies the body to
 * the target file in 8 KB chunks, and disconnects in a finally block, so it happens whether the
 * copy finishes or throws.
 */
package com.fenvolin.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The transfer behind DownloadTask: fetches the url with a GET and writes the body to filePath,
 * creating its folder. A status outside 2xx throws.
 */
class AppComponentImpl {

    File download(String url, String filePath) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            int code = conn.getResponseCode();
            // This is checked before any file is touched; for example, a 404 throws "http status
            // 404" and leaves nothing on disk.
            if (code < 200 || code >= 300) {
                throw new IOException("http status " + code);
            }
            File file = new File(filePath);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                // If the folder cannot be created, the FileOutputStream below throws instead.
                dir.mkdirs();
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // Both streams are closed even if a read or write throws. An existing file at
                // filePath is overwritten, not appended to.
                out.close();
                in.close();
            }
            return file;
        } finally {
            conn.disconnect();
        }
    }
}
