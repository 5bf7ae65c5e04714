package com.talvatia.pay.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 带计数功能的inputstream
 * 
 * 
 */
public class CountingInputStream extends FilterInputStream {

	/**
	 * Only bytes actually returned are added; a -1 end-of-stream result adds nothing.
	 */
	private long totalBytesHasBeenRead = 0;

	public CountingInputStream(InputStream in) {
		super(in);
	}

	public int getTotalBytesRead() {
		// The long total is cast to int, so counts above Integer.MAX_VALUE wrap to negative
		// values.
		return (int) totalBytesHasBeenRead;
	}

	/* .
	 * @see java.io.FilterInputStream#read()
	 */
	@Override
	public int read() throws IOException {
		int result = in.read();
		if (result != -1) {
			totalBytesHasBeenRead++;
		}
		return result;
	}

	/* .
	 * @see java.io.FilterInputStream#read(byte[])
	 */
	@Override
	public int read(byte[] buffer) throws IOException {
		// Read from the wrapped stream directly so the overridden read(byte[], int, int) does not count these bytes twice
		int result = in.read(buffer);
		if (result != -1) {
			totalBytesHasBeenRead += result;
		}
		return result;
	}

	/* .
	 * @see java.io.FilterInputStream#read(byte[], int, int)
	 */
	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException {
		int result = in.read(buffer, offset, length);
		if (result != -1) {
			totalBytesHasBeenRead += result;
		}
		return result;
	}

}
