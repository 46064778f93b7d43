/*
 * In-memory byte sink that appends data at position and enlarges the array in steps of growthSize.
 * writeTo emits only the bytes before position.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class GrowableByteArray implements ByteWriter {
	public static Logger2 logger = Logger2.getLogger(GrowableByteArray.class);

	public byte[] bytes;
	public int growthSize;
	public int position;

	public GrowableByteArray(int initialSize, int growthSize) {
		this.bytes = new byte[initialSize];
		this.growthSize = growthSize;
		this.position = 0;
	}

	@Override
	public void writeBytesAt(byte[] data, int index) {
		System.arraycopy(data, 0, bytes, index, data.length);
	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		stream.write(bytes, 0, position);
	}

	@Override
	public void close() throws IOException {
	}
	
	@Override
	public int getPosition() {
		return position;
	}

	@Override
	public void writeFully(byte[] data) {
		// Grows step by step until the data fits. For example, with 10 bytes, position 8, 5 new
		// bytes and growthSize 4, one step gives 14.
		while (position + data.length > bytes.length) {
			byte[] newBuffer = new byte[bytes.length+growthSize];
			System.arraycopy(bytes, 0, newBuffer, 0, position);
			bytes = newBuffer;
		}
		System.arraycopy(data, 0, bytes, position, data.length);
		position += data.length;
	}

}
