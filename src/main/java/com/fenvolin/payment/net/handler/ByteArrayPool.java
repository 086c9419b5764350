/*
 * Keeps recently returned byte arrays for reuse under a total byte limit, indexing each one twice:
 * by return order for eviction and by length for best-fit lookup. getBuffer and returnBuffer are
 * synchronized. They keep both lists holding the same arrays, and currentSize equal to their
 * summed lengths.
 */
package com.fenvolin.payment.net.handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * <pre>
 * 字节数组对象池,用于存放小尺寸的字节数据块，供其它类使用
 * </pre>
 */
class ByteArrayPool {

	private List<byte[]> lruBuffers;// 存放字节数组的list,按入池顺序排列
	private List<byte[]> sortedBuffers;// 存放字节数组的list,按长度排序
	private int currentSize;// 已分配大小
	private final int sizeLimit;// 所有字节数组加起来的上限

	protected static final Comparator<byte[]> BY_SIZE = new Comparator<byte[]>() {
		public int compare(byte[] lhs, byte[] rhs) {
			return lhs.length - rhs.length;
		}
	};

	/**
	 * 构造函数
	 * 
	 * @param sizeLimit
	 *            池容量上限
	 */
	public ByteArrayPool(int sizeLimit) {
		this.lruBuffers = new LinkedList<byte[]>();
		this.sortedBuffers = new ArrayList<byte[]>(64);
		this.currentSize = 0;
		this.sizeLimit = sizeLimit;
	}

	/**
	 * 获取长度不小于指定长度的字节数组，池中没有时新建
	 */
	public synchronized byte[] getBuffer(int len) {
		// The list is ascending by length, so the first match is the smallest fit. Holding 512 and
		// 2048, a request for 1024 gets 2048, and the array is handed out with its old contents.
		for (int i = 0; i < sortedBuffers.size(); i++) {
			byte[] buffer = sortedBuffers.get(i);
			if (buffer.length >= len) {
				currentSize -= buffer.length;
				sortedBuffers.remove(i);
				// Removal matches this exact array, because byte arrays compare by reference.
				lruBuffers.remove(buffer);
				return buffer;
			}
		}
		return new byte[len];
	}

	/**
	 * 将字节数组放回池子
	 * 
	 * @param buf
	 *            要回收的字节数组
	 */
	public synchronized void returnBuffer(byte[] buf) {
		// 过大的Buf就直接丢弃
		if (buf == null || buf.length > sizeLimit) {
			return;
		}
		// 记录入池的顺序
		lruBuffers.add(buf);
		// 按长度有序插入
		int pos = Collections.binarySearch(sortedBuffers, buf, BY_SIZE);
		if (pos < 0) {
			// A negative result encodes the insertion point as -(point)-1. When an equal length is
			// found, the array is inserted at that position.
			pos = -pos - 1;
		}
		sortedBuffers.add(pos, buf);
		//计算入池的大小
		currentSize += buf.length;
		//若池子入池后比限制的上限还大,就需要释放掉已存在的字节数组
		trimToSize();
	}

	/**
	 * 将池子内的字节数组进行修饰使得其大小符合限制的上限
	 */
	private synchronized void trimToSize() {
		while (currentSize > sizeLimit) {
			// Evicts the oldest returned array first until the total fits the limit.
			byte[] buf = lruBuffers.remove(0);
			sortedBuffers.remove(buf);
			currentSize -= buf.length;
		}
	}

}
