package com.fenvolin.net.handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * @ClassName: ByteArrayPool
 * @Description: byte[] cache
 */
class ByteArrayPool{
   /** The buffer pool, arranged both by last use and by buffer size */
   private List<byte[]> insertionOrder;
   /**
    * Both lists hold the same arrays. One is sorted by ascending length for a best-fit lookup, the
    * other keeps return order so the oldest is evicted first.
    */
   private List<byte[]> sortedBuffers;
   /**
    * Total bytes held in the pool, kept at or below sizeLimit by trimToSize.
    */
   private int currentSize = 0; 

   /**
    * @Fields sizeLimit : buffer size limit
    */
   private final int sizeLimit;

   /**
    * @Fields SIZE_COMPARATOR : 比较器，传入 byte[] ,用于按 byte[] 的长度排序
    */
   protected static final Comparator<byte[]> SIZE_COMPARATOR = new Comparator<byte[]>() {
       public int compare(byte[] lhs, byte[] rhs) {
           return lhs.length - rhs.length;
       }};

   public ByteArrayPool (int sizeLimit) {
       insertionOrder = new LinkedList<byte[]>();
       sortedBuffers = new ArrayList<byte[]>(64);
       this.sizeLimit = sizeLimit;
   }

   /**
    * @Description 获取一个 byte 数组
    * @param len
    * @return byte[]
    */
   public synchronized byte[] getBuffer(int len) {
       // Takes the smallest cached array of at least len bytes, so the result may be longer than
       // requested.
       for (int i = 0; i < sortedBuffers.size(); i++) {
           byte[] buf = sortedBuffers.get(i);
           if (buf.length >= len) {
               currentSize -= buf.length;
               sortedBuffers.remove(i);
               insertionOrder.remove(buf);
               return buf;
           }
       }
       // Fresh arrays are not counted in currentSize until they are returned.
       return new byte[len];
   }

   /**
    * @Description 放回一个 byte 数组，并放回  缓存队列中
    * @param buf
    * @return void
    */
   public synchronized void returnBuffer(byte[] buf) {
       // An array larger than the whole limit is never cached.
       if (buf == null || buf.length > sizeLimit) {
           return;
       }
       insertionOrder.add(buf);
       // With no equal length, binarySearch returns minus the insertion point minus one, so -3
       // becomes index 2.
       int pos = Collections.binarySearch(sortedBuffers, buf, SIZE_COMPARATOR);
       if (pos < 0) {
           pos = -pos - 1;
       }
       sortedBuffers.add(pos, buf);
       currentSize += buf.length;
       trimToSize();
   }

   /**
    * @Description 缓存控制
    * @return void
    */
   private synchronized void trimToSize() {
       // Evicts the oldest returned arrays until the total fits the limit.
       while (currentSize > sizeLimit) {
           byte[] buf = insertionOrder.remove(0);
           sortedBuffers.remove(buf);
           currentSize -= buf.length;
       }
   }
   
}
