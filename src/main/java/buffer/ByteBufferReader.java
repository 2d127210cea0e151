/*
 * Base for readers of 16-bit values from a window of a ByteBuffer. The window starts at offset and
 * is count bytes long. Its constructor lazily creates the shared CacheHolder instance.
 */
package buffer;

import common.CacheHolder;

import java.nio.ByteBuffer;

public abstract class ByteBufferReader {
   public int position;
   public ByteBuffer buffer;
   public int offset;
   public int count;

   public ByteBufferReader() {
      if(CacheHolder.instance == null) {
         // Created only once, by whichever reader is built first; later readers reuse it.
         CacheHolder.instance = new CacheHolder(1);
      }

   }

   public final int readShort(int pos) {
      // pos is relative to offset, and reads at pos >= count return 0 instead of touching the
      // buffer. The buffer's own byte order decides how the two bytes combine.
      return pos < this.count?(int)this.buffer.getShort(this.offset + pos):0;
   }
}
