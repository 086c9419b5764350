/*
 * Name of the current process. From API 28 the platform call gives it; on older systems it is read
 * from /proc/self/cmdline.
 */
package com.jalnelix.securelauncher.log;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;

/** Name of the current process. */
public class ProcessInfo {
    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        // cmdline holds the process name ended by a NUL byte, so the name ends at the first 0.
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            // Only the first 256 bytes are read, so a longer name is cut off.
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            // When the file is empty, read returns -1, the loop does not run, and the name is "".
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end);
        } catch (Exception e) {
            return "";
        }
    }
}
