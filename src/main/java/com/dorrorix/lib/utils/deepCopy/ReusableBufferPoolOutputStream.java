/*
 * An in-memory output stream whose starting array is taken from a shared pool and handed back on
 * close, so repeated copies can reuse arrays. The order of use is: write, read back with
 * getInputStream, then close.
 */
package com.dorrorix.lib.utils.deepCopy;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Writes into a buffer taken from the pool; getInputStream reads back what was written, and close
 * returns the buffer to the pool.
 */
public class ReusableBufferPoolOutputStream extends OutputStream {
    private final ReusableBufferPool bufferPool;
    private byte[] buffer;
    /**
     * Number of bytes written so far. Bytes past it may be leftovers from earlier use of the
     * pooled array.
     */
    private int count;

    public ReusableBufferPoolOutputStream(ReusableBufferPool bufferPool) {
        this.bufferPool = bufferPool;
        this.buffer = bufferPool.take();
    }

    @Override
    public void write(int b) {
        ensureCapacity(count + 1);
        buffer[count++] = (byte) b;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        ensureCapacity(count + len);
        System.arraycopy(b, off, buffer, count, len);
        count += len;
    }

    private void ensureCapacity(int minCapacity) {
        if (minCapacity > buffer.length) {
            // The array grows to at least double its size. For example, a 4096-byte array that
            // must hold 5000 bytes becomes 8192.
            buffer = Arrays.copyOf(buffer, Math.max(buffer.length * 2, minCapacity));
        }
    }

    public InputStream getInputStream() {
        // The stream reads the array itself, limited to count. Read it before close, because after
        // close the pool may give the same array to another stream.
        return new ByteArrayInputStream(buffer, 0, count);
    }

    @Override
    public void close() {
        // The null check makes a second close do nothing, so the array is not pushed into the pool
        // twice.
        if (buffer != null) {
            bufferPool.giveBack(buffer);
            buffer = null;
        }
    }
}
