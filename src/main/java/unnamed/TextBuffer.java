/*
 * Collects strings in a concurrent queue with a running character count and can copy all of them,
 * in order, to up to two Writers through a char array the caller supplies. append enqueues a
 * string and returns the new total. writeTo fills the array chunk by chunk, writes each full chunk
 * and then the partial tail to both writers, and flushes both. Each writer's errors are swallowed
 * on their own, so one failing writer does not stop the other.
 */
package unnamed;

import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class TextBuffer implements Iterable<String> {
  public ConcurrentLinkedQueue<String> queue = null;
  public AtomicInteger charCount = null;

  public TextBuffer() {
    this.queue = new ConcurrentLinkedQueue<String>();
    this.charCount = new AtomicInteger(0);
  }

  public int length() {
    return this.charCount.get();
  }

  public int append(String charSequence) {
    int len = charSequence.length();
    this.queue.add(charSequence);
    // The count is raised after the string is queued, so a concurrent length() can briefly lag
    // behind the queue.
    return this.charCount.addAndGet(len);
  }

  /**
   * 将缓存的文本经字符缓冲bufChars分块写入writerBuffers中的两个Writer
   *
   * @param writerBuffers 字符串缓冲的数组
   * @param bufChars      字符缓冲数组
   */
  public void writeTo(Writer[] writerBuffers, char[] bufChars) {
    // Returns without writing if either array is null or the char array is empty; the writer array
    // needs at least two slots, either of which may hold null.
    if (null == writerBuffers || null == bufChars || 0 == bufChars.length) {
      return;
    }
    if (writerBuffers.length < 2) {
      return;
    }

    // 获取到两个字符串输出流缓冲
    Writer writerBuffer1 = writerBuffers[0];
    Writer writerBuffer2 = writerBuffers[1];

    // 获取到字符数组的长度
    int writeBlockSize = bufChars.length;
    // 记录当前还剩多少未写的缓存空间
    int arrayLeftSpace = writeBlockSize;
    // 记录当前已写入的缓存区
    int arrayCursor = 0;

    // 遍历当前所有的缓存区数据
    Iterator<String> it = iterator();

    while (it.hasNext()) {
      // 获取到当前缓存区的文本内容
      String sn = it.next();
      // 获取到文本内容的长度
      int snLength = sn.length();
      // 记录在当前缓存区所读到的数据
      int snReadCursor = 0;

      while (snLength > 0) {
        int sliceLength = 0;
        // Example with a 4-char array and the queue "abc","defg": "abc" leaves 1 slot, 'd' fills
        // it and "abcd" is written, then "efg" leaves the cursor at 3 for the tail write.
        if (arrayLeftSpace > snLength) {
          sliceLength = snLength;
        } else {
          sliceLength = arrayLeftSpace;
        }
        // 从sn中截取sliceLength个字符放入bufChars中，从bufChars的arrayCursor下标开始放
        sn.getChars(snReadCursor, snReadCursor + sliceLength, bufChars, arrayCursor);
        arrayLeftSpace = arrayLeftSpace - sliceLength;
        arrayCursor += sliceLength;
        snReadCursor += sliceLength;
        snLength = snLength - sliceLength;
        if (0 == arrayLeftSpace) {
          if (null != writerBuffer1) {
            try {
              // The array is full here, so the whole block size is written.
              writerBuffer1.write(bufChars, 0, writeBlockSize);
            } catch (Exception e) {
              // ignore it
            }
          }
          if (null != writerBuffer2) {
            try {
              writerBuffer2.write(bufChars, 0, writeBlockSize);
            } catch (Exception e) {
              // ignore it
            }
          }
          arrayLeftSpace = writeBlockSize;
          arrayCursor = 0;
        }
      }
    }

    // Writes whatever is left of a partly filled array; a total that is an exact multiple of the
    // array length leaves nothing here.
    if (arrayCursor > 0) {
      if (null != writerBuffer1) {
        try {
          writerBuffer1.write(bufChars, 0, arrayCursor);
        } catch (Exception e) {
          // ignore it
        }
      }
      if (null != writerBuffer2) {
        try {
          writerBuffer2.write(bufChars, 0, arrayCursor);
        } catch (Exception e) {
          // ignore it
        }
      }
    }
    // Both writers are flushed even if nothing was written.
    if (null != writerBuffer1) {
      try {
        writerBuffer1.flush();
      } catch (Exception e) {
        // ignore it
      }
    }
    if (null != writerBuffer2) {
      try {
        writerBuffer2.flush();
      } catch (Exception e) {
        // ignore it
      }
    }
  }

  public void clear() {
    this.queue.clear();
    this.charCount.set(0);
  }


  @Override
  public Iterator<String> iterator() {
    // The queue's iterator never throws on concurrent changes and may or may not show strings
    // appended during a writeTo.
    return queue.iterator();
  }
}
