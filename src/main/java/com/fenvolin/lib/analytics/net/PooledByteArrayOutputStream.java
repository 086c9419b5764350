/*
 * A ByteArrayOutputStream whose internal array comes from a BufferPool and goes back to the pool
 * when it is replaced during growth or on close. ensureCapacity enlarges the array before each
 * write, so the parent class never has to grow it itself.
 */
package com.fenvolin.lib.analytics.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class PooledByteArrayOutputStream extends ByteArrayOutputStream {
        private final BufferPool pool;

        public PooledByteArrayOutputStream (BufferPool pool, int size) {
                this.pool = pool;
                // At least 256 bytes are requested, so a small or zero size still gets a usable
                // array.
                this.buf = pool.getBuffer(Math.max(size, 256));
        }

       
        @Override
        public void close () throws IOException {
                this.pool.returnBuffer(this.buf);
                // After close, buf is null, so the stream must not be written again.
                this.buf = null;
                super.close();
        }

     
        @Override
        public void finalize () {
                this.pool.returnBuffer(this.buf);
        }

        private void ensureCapacity (int extra) {

                if (this.count + extra > this.buf.length) {
                        // Requests twice the needed length: with 300 bytes held and 100 more
                        // arriving, a pool array of at least 800 bytes replaces the old one.
                        byte[] newbuf = this.pool.getBuffer((this.count + extra) * 2);
                        System.arraycopy(this.buf, 0, newbuf, 0, this.count);
                        this.pool.returnBuffer(this.buf);
                        this.buf = newbuf;
                }
        }

        @Override
        public synchronized void write (byte[] buffer, int offset, int len) {
                ensureCapacity(len);
                super.write(buffer, offset, len);
        }

        @Override
        public synchronized void write (int oneByte) {
                ensureCapacity(1);
                super.write(oneByte);
        }
}
