/*
 * Serves a local file to the player as an IMediaDataSource. It reads through a read-only
 * RandomAccessFile opened in the constructor, and the file's length is taken once at that point.
 */
package com.jalnelix.android.lib.vdplayer.datasource;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * 文件播放器数据源
 */
public class FileMediaDataSource implements IMediaDataSource {

    private RandomAccessFile file;

    private long fileSize;

    public FileMediaDataSource(File file) throws IOException {
        this.file = new RandomAccessFile(file, "r");
        this.fileSize = this.file.length();
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // Seeks only when the requested position differs from the current pointer, so sequential
        // reads carry on without a seek.
        if (file.getFilePointer() != position) {
            file.seek(position);
        }

        // A zero size returns 0 without touching the file; otherwise the count comes from read,
        // which returns -1 at end of file.
        return size == 0 ? 0 : file.read(buffer, 0, size);
    }

    @Override
    public long getSize() throws IOException {
        return fileSize;
    }

    @Override
    public void close() throws IOException {
        // Clearing the reference below makes a second close do nothing.
        fileSize = 0;
        if (file != null) {
            file.close();
            file = null;
        }
    }
}
