package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ByteArrayPool {
  /** The soft cap for the pool size. */
  private static final int SIZE_LIMIT = 4096;
  
  /** The buffer pool, arranged both by last use and by buffer size */
  private final List<byte[]> recentBuffers = new ArrayList<byte[]>();
  private final List<byte[]> sizeSortedBuffers = new ArrayList<byte[]>(64);
  
  /** The total size of the buffers in the pool */
  private int currentSize = 0;

  /**
   * Constructs a new empty byte array pool; the argument is ignored.
   */
  public ByteArrayPool(int sizeLimit) {
    // no-op
  }


  /**
   * The least recently released buffers go first until the total is 4096 or less.
   */
  private final synchronized void trimToSize() {
    while (currentSize > SIZE_LIMIT) {
      byte[] buffer = recentBuffers.remove(0);
      sizeSortedBuffers.remove(buffer);
      currentSize -= buffer.length;
    }
  }

  /**
   * Returns a buffer from the pool if one is available in the requested size, or allocates a new
   * one if a pooled one is not available.
   * 
   * @param len the minimum size of the returned buffer
   * @return a byte[] buffer is always returned.
   */
  public final synchronized byte[] getBuffer(int len) {
    // The list is in ascending size order, so this finds the smallest fit. The buffer may be
    // longer than len.
    for (int i = 0; i < sizeSortedBuffers.size(); i++) {
      byte[] buf = sizeSortedBuffers.get(i);
      if (buf.length >= len) {
        currentSize -= buf.length;
        sizeSortedBuffers.remove(i);
        recentBuffers.remove(buf);
        return buf;
      }
    }
    return new byte[len];
  }

  /**
   * Returns a buffer to the pool, throwing away old buffers if the pool would exceed its allotted
   * size.
   * 
   * @param buf the buffer to return to the pool.
   */
  public final synchronized void releaseBuffer(byte[] buf) {
    // Buffers over 4096 bytes are never pooled. Exactly 4096 is kept.
    if (buf == null || buf.length > SIZE_LIMIT) {
      return;
    }
    recentBuffers.add(buf);
    int pos = Collections.binarySearch(sizeSortedBuffers, buf, SIZE_COMPARATOR);
    // A miss returns -(insertion point) - 1, so -3 becomes index 2.
    if (pos < 0) {
      pos = -pos - 1;
    }
    sizeSortedBuffers.add(pos, buf);
    currentSize += buf.length;
    trimToSize();
  }

  /**
   * Comparator that keeps sizeSortedBuffers ordered.
   */
  protected static final Comparator<byte[]> SIZE_COMPARATOR = new ByteArrayComparator();
}
