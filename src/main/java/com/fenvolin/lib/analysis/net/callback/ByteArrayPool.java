package com.fenvolin.lib.analysis.net.callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Maintains a pool of byte[] buffers. When a {@link PooledByteArrayOutputStream} requires a new buffer it
 * should first request it from the pool; when it is finished, it should return it to the pool.
 */
class ByteArrayPool {

    /**
     * The order in which buffers were returned to the pool, to allow easy reclamation of the oldest.
     */
    private List<byte[]> insertionOrder;

    /**
     * The free list of byte arrays, sorted by size from least to greatest size.
     */
    private List<byte[]> sizeOrder;

    /**
     * Current total size of the pool, in bytes.
     */
    private int currentSize;

    /**
     * Limit of pool size, in bytes.
     */
    private final int sizeLimit;

    /**
     * Orders by length only, so buffers of equal length are interchangeable here. Lengths are
     * never negative, so the subtraction cannot overflow.
     */
    protected static final Comparator<byte[]> sizeComparator = new Comparator<byte[]>() {
        public int compare(byte[] left, byte[] right) {
            return left.length - right.length;
        }
    };

    /**
     * Creates a new pool with the specified maximum total size
     *
     * @param sizeLimit the maximum size of the pool, in number of bytes
     */
    public ByteArrayPool(int sizeLimit) {
        insertionOrder = new LinkedList<byte[]>();
        sizeOrder = new ArrayList<byte[]>(64);
        currentSize = 0;
        this.sizeLimit = sizeLimit;
    }

    /**
     * Obtains a byte[] buffer at least the specified size
     *
     * @param size the minimum desired size, in number of bytes
     * @return a byte[] buffer of possibly larger size, but guaranteed at least size
     */
    public synchronized byte[] obtain(int size) {
        // Scans from the smallest buffer up, so the first fit is also the smallest fit. If none
        // fits, a new array of exactly size bytes is made, and it is not counted until it is
        // released.
        for (int i = 0; i < sizeOrder.size(); i++) {
            byte[] buf = sizeOrder.get(i);
            if (buf.length >= size) {
                currentSize -= buf.length;
                sizeOrder.remove(i);
                insertionOrder.remove(buf);
                return buf;
            }
        }
        return new byte[size];
    }

    public synchronized void release(byte[] buf) {
        // A buffer larger than the whole limit is dropped rather than pooled. A null is ignored.
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        insertionOrder.add(buf);
        // When no buffer of equal length exists, binarySearch returns minus the insertion point
        // minus one. For example, -3 becomes index 2, which keeps sizeOrder sorted.
        int pos = Collections.binarySearch(sizeOrder, buf, sizeComparator);
        if (pos < 0) {
            pos = -pos - 1;
        }
        sizeOrder.add(pos, buf);
        currentSize += buf.length;
        trimToSize();
    }

    private synchronized void trimToSize() {
        // Evicts the buffers that were returned earliest until the total fits the limit again.
        while (currentSize > sizeLimit) {
            byte[] buf = insertionOrder.remove(0);
            sizeOrder.remove(buf);
            currentSize -= buf.length;
        }
    }

}
