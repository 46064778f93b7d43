/*
 * Wraps one length-prefixed record read from a shared stream. The constructor reads a two-byte id
 * from data[pos..pos+1] and a two-byte length from data[pos+2..pos+3]. It then moves the stream
 * past the four header bytes, records where the body begins and skips the body. The body is
 * fetched from the stream only on the first getData call. At that point the bytes of any records
 * added with addChild are appended after it.
 */
package unnamed;

import java.util.ArrayList;

public final class BiffRecord {
    public static final Logger2 LOGGER = Logger2.getLogger(BiffRecord.class);
    public int id;
    public int length;
    public jxl.read.biff.File stream;
    public int offset;
    public ErrorCode typeInfo;
    public byte[] data;
    public ArrayList children;
    public BiffRecord(final byte[] data, final int pos, final jxl.read.biff.File stream) {
        this.id = ByteUtils2.getInt(data[pos], data[pos + 1]);
        this.length = ByteUtils2.getInt(data[pos + 2], data[pos + 3]);
        this.stream = stream;
        // The header skip must come before getPos so that offset points at the first body byte
        // rather than at the header.
        this.stream.skip(4);
        this.offset = this.stream.getPos();
        // Leaves the stream positioned at the next record's header, so the following record can be
        // built from the same stream.
        this.stream.skip(this.length);
        this.typeInfo = ErrorCode.fromValue(this.id);
    }
    
    /**
     * Children keep the order they were added in, and that is the order their bytes follow the
     * body in getData.
     */
    public void addChild(final BiffRecord biffRecord) {
        if (this.children == null) {
            this.children = new ArrayList();
        }
        this.children.add(biffRecord);
    }
    
    public int getId() {
        return this.id;
    }
    
    public byte[] getData() {
        if (this.data == null) {
            this.data = this.stream.read(this.offset, this.length);
        }
        if (this.children != null) {
            final byte[][] array = new byte[this.children.size()][];
            int n = 0;
            int i = 0;
            while (i < this.children.size()) {
                // Calling getData on each child merges that child's own children into it first.
                array[i] = ((BiffRecord)this.children.get(i)).getData();
                n += array[i].length;
                ++i;
            }
            final byte[] data = new byte[this.data.length + n];
            System.arraycopy(this.data, 0, data, 0, this.data.length);
            int length = this.data.length;
            for (int j = 0; j < array.length; ++j) {
                System.arraycopy(array[j], 0, data, length, array[j].length);
                length += array[j].length;
            }
            // The merged array replaces the cached body and children is cleared, so merging
            // happens only once. For example, a 10-byte body with children of 4 and 6 bytes yields
            // a 20-byte array: body at 0, first child at 10, second child at 14.
            this.data = data;
            this.children = null;
        }
        return this.data;
    }
    
    public int getLength() {
        return this.length;
    }
    
    public ErrorCode getTypeInfo() {
        return this.typeInfo;
    }
    
    public void setTypeInfo(final ErrorCode typeInfo) {
        this.typeInfo = typeInfo;
    }
}
