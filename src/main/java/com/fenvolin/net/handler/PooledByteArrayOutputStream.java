/*
 * Gathers written bytes like ByteArrayOutputStream, but each backing array comes from a
 * ByteArrayPool and goes back to it when replaced or on close.
 */
package com.fenvolin.net.handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 本地的ByteArrayOutputStream修改版<br/>
 * 采用byte数组池管理
 * 
 */
class PooledByteArrayOutputStream extends ByteArrayOutputStream {

	private final ByteArrayPool pool;

	public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
		this.pool = pool;
		// The 256-byte floor keeps a size of zero or less from yielding an unusable buffer.
		this.buf = pool.getBuffer(Math.max(size, 256));
	}

	@Override
	public void close() throws IOException {
		pool.returnBuffer(buf);
		buf = null;
		super.close();
	}

	@Override
	public void finalize() {
		pool.returnBuffer(buf);
	}

	// 容量不足时从池中取一个两倍大小的缓冲区替换当前缓冲区
	private void ensureCapacity(int capacity) {
		if (count+capacity > buf.length) {
			// Asks for twice the needed total: 300 bytes held plus a 100-byte write on a 256-byte
			// buffer requests 800 bytes.
			byte[] newbuf = pool.getBuffer((count+capacity) * 2);
			System.arraycopy(buf, 0, newbuf, 0, count);
			pool.returnBuffer(buf);
			buf = newbuf;
		}
	}

	/* (non-Javadoc)
	 * @see java.io.ByteArrayOutputStream#write(byte[], int, int)
	 */
	@Override
	public synchronized void write(byte[] buffer, int offset, int len) {
		ensureCapacity(len);
		super.write(buffer, offset, len);
	}

	/* (non-Javadoc)
	 * @see java.io.ByteArrayOutputStream#write(int)
	 */
	@Override
	public synchronized void write(int oneByte) {
		ensureCapacity(1);
		super.write(oneByte);
	}
}
