/*
 * Keeps returned byte arrays for reuse within a total byte budget set at construction, with size
 * tracking the bytes currently pooled. Each pooled array sits in two lists at once: one sorted by
 * length, so getBuffer can hand out the smallest array that fits, and one in return order, so
 * trimToSize drops the oldest returned arrays first. getBuffer and returnBuffer are synchronized
 * on the pool.
 */
package com.fenvolin.lib.analytics.net;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

class BufferPool {
        
        /**
         * Compares lengths only, so arrays of equal length count as equal for the binary search in
         * returnBuffer.
         */
        protected static final Comparator<byte[]> LENGTH_COMPARATOR = new Comparator<byte[]>() {
                public int compare (byte[] la, byte[] ra) {
                        return la.length - ra.length;
                }
        };       

        private List<byte[]> usageOrder = new LinkedList<byte[]>();

        private List<byte[]> sortedBuffers = new ArrayList<byte[]>(64);

       
        private int size = 0;
        
      
        private final int maxSize;

      
        public BufferPool (int sizeLimit) {
                this.maxSize = sizeLimit;
        }

       
        /**
         * Scans from the shortest array, so the first match is the smallest one of at least len
         * bytes. For example, with pooled lengths 512, 2048 and 4096 and len 1000, it returns the
         * 2048 array. With no match, it allocates a fresh array of exactly len bytes and size is
         * unchanged.
         */
        public synchronized byte[] getBuffer (int len) {
        		for(int i=0;i<sortedBuffers.size();i++){
        		   byte[] buffer = sortedBuffers.get(i);
        		   if(buffer.length >= len){
        			   size -= buffer.length;
        			   sortedBuffers.remove(i);
                       usageOrder.remove(buffer);
                       return buffer;
        		   }
        		}
                return new byte[len];
        }

        /**
         * Null arrays and arrays longer than the whole budget are dropped rather than pooled.
         */
        public synchronized void returnBuffer (byte[] buf) {
                if (buf == null || buf.length > this.maxSize) {
                        return;
                }
                this.usageOrder.add(buf);
                int pos = Collections.binarySearch(this.sortedBuffers, buf,
                                LENGTH_COMPARATOR);
                if (pos < 0) {
                        pos = -pos - 1;
                }
                this.sortedBuffers.add(pos, buf);
                this.size += buf.length;
                trimToSize();
        }

        private synchronized void trimToSize () {
                while (this.size > this.maxSize) {
                        // Arrays use identity equality, so both removals drop this exact array
                        // from the two lists.
                        byte[] buf = this.usageOrder.remove(0);
                        this.sortedBuffers.remove(buf);
                        this.size -= buf.length;
                }
        }
}
