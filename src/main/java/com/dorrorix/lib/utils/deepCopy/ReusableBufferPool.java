package com.dorrorix.lib.utils.deepCopy;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Byte buffers handed back after a copy are given out again to the next one.
 */
public class ReusableBufferPool {
    private static final int BUFFER_SIZE = 4096;
    private final Deque<byte[]> buffers = new ArrayDeque<>();

    synchronized byte[] take() {
        byte[] buffer = buffers.poll();
        return buffer != null ? buffer : new byte[BUFFER_SIZE];
    }

    synchronized void giveBack(byte[] buffer) {
        buffers.push(buffer);
    }
}
