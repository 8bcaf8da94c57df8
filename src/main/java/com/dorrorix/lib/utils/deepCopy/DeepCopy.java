/*
 * Makes a deep copy of a Serializable object by writing it with Java serialization into a
 * ReusableBufferPoolOutputStream built on the pool, then reading it back from that stream's input
 * stream. copyOf does the writing and hands the filled stream to readObject. Each side closes its
 * object stream in finally and ignores close errors. A ClassNotFoundException on reading surfaces
 * as a RuntimeException.
 */
package com.dorrorix.lib.utils.deepCopy;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DeepCopy {
	private ReusableBufferPool bufferPool;

	public DeepCopy() {
		this(new ReusableBufferPool());
	}

	public DeepCopy(final ReusableBufferPool bufferPool) {
		this.bufferPool = bufferPool;
	}

	@SuppressWarnings("unused")
	public <T extends Serializable> T copyOf(final T src) throws InterruptedException, IOException {
		ObjectOutputStream outStream = null;
		try {
			ReusableBufferPoolOutputStream byteOut  = new ReusableBufferPoolOutputStream(bufferPool);
			outStream = new ObjectOutputStream(byteOut);

			outStream.writeObject(src);
			// Flush pushes the object stream's buffered bytes into byteOut before the input side
			// reads them.
			outStream.flush();

			return readObject(byteOut);
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
					/* ignore. */
				}
			}
		}
	}

	@SuppressWarnings("unchecked") private <T extends Serializable> T
	readObject(final ReusableBufferPoolOutputStream byteOut) throws IOException {
		ObjectInputStream inStream = null;
		try {
			InputStream byteIn = byteOut.getInputStream();
			inStream = new ObjectInputStream(byteIn);

			try {
				return (T) inStream.readObject();
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}

		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
					/* ignore */
				}
			}
		}
	}
}
