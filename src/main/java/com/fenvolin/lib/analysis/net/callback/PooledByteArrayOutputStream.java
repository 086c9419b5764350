package com.fenvolin.lib.analysis.net.callback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 *
 * A variation on {@link ByteArrayOutputStream} that draws initial and expanded buffers from a
 * memory pool. The pool is shared, and this stream must be explicitly closed when it is no longer needed.
 */
class PooledByteArrayOutputStream extends ByteArrayOutputStream {

    private final ByteArrayPool pool;

    /**
     * Creates a new output stream with a pre-sized backing buffer.
     *
     * @param pool the byte array pool
     * @param size an estimated size of the final data, in bytes
     */
    public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // At least 256 bytes, so an unknown or zero size estimate still gets a usable buffer.
        this.buf = pool.obtain(Math.max(size, 256));
    }

    /**
     * Closes the output stream, returning its byte buffer to the pool. After calling this method, do not
     * use the stream.
     */
    @Override
    public void close() throws IOException {
        pool.release(this.buf);
        // Clearing buf makes the later release in finalize a no-op, because release ignores null.
        this.buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        pool.release(this.buf);
    }

    /**
     * Grows from the pool before super.write runs, so the parent class never needs to reallocate.
     */
    private void ensureCapacity(int len) {
        if (count + len > buf.length) {
            // Asks for twice the needed size. For example, count 1000 plus len 100 obtains at
            // least 2200 bytes. The old buffer goes back to the pool after the copy.
            byte[] newbuf = pool.obtain((count + len) * 2);
            System.arraycopy(buf, 0, newbuf, 0, count);
            pool.release(buf);
            buf = newbuf;
        }
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }
}
