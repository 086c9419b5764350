/*
 * Extends ByteArrayOutputStream so its backing array, including each grown one, comes from and
 * returns to a ByteArrayPool. Callers must take toByteArray before close, because close hands the
 * array back and clears it. finalize returns the array only if close never ran, since the pool
 * ignores null.
 */
package com.fenvolin.payment.net.handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * <pre>
 * 从字节数组池获取字节数组的输出流
 * </pre>
 */
class PooledOutputStream extends ByteArrayOutputStream {
	private final ByteArrayPool pool;

	/**
	 * A negative or small size, such as an unknown length of -1, still starts at 256 bytes.
	 */
	public PooledOutputStream(ByteArrayPool pool, int size) {
		this.pool = pool;
		// 从池里获取对应大小的字节数组，用于写入数据
		this.buf = this.pool.getBuffer(Math.max(size, 256));
	}

	@Override
	public void close() throws IOException {
		// 将字节数还回池子
		pool.returnBuffer(this.buf);
		this.buf = null;
		super.close();
	}

	@Override
	public void finalize() {
		// 将字节数还回池子
		pool.returnBuffer(this.buf);
	}

	/**
	 * <pre>
	 * 确保还有足够的容量记录数据，否则进行扩容
	 * </pre>
	 */
	private void ensureCapacity(int moreCapacity) {
		if (count + moreCapacity > this.buf.length) {
			// 通过池子获取更长的字节数组
			byte[] newbuf = pool.getBuffer((this.count + moreCapacity) * 2);
			System.arraycopy(this.buf, 0, newbuf, 0, this.count);
			pool.returnBuffer(this.buf);
			this.buf = newbuf;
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
