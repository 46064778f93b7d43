/*
 * Holds an EXTERN_NAME record as raw bytes or as just a length, and builds bytes on demand. From a
 * BiffRecord it reads the length from bytes 10 and 11. From a String it keeps only the length.
 * From bytes it keeps the array and leaves the length at 0.
 */
package unnamed;

/**
 * EXTERNNAME 记录,以字节数组表示
 */
public class ByteArrayPacket2 extends BaseAttribute {

    public static Logger2 LOG = Logger2.getLogger(ByteArrayPacket2.class);

    public int length;

    public byte[] data;

    /**
     * 内部使用的构造函数,使用已有的记录
     *
     * @param attr 已有的记录
     */
    public ByteArrayPacket2(final BiffRecord attr) {
        super(attr);
        data = getRecord().getData();
        // The record data needs at least 12 bytes, or this indexing throws.
        length = ByteUtils2.readShort(data[10], data[11]);
    }

    /**
     * 初始化一个EXTERNNAME类,只记录给予参数的字符串长度
     *
     * @param name 字符串
     */
    public ByteArrayPacket2(final String name) {
        super(ErrorCode.EXTERN_NAME);
        this.length = name.length();
    }

    /**
     * 构造一个新的EXTERNNAME类.
     *
     * @param dataBytes the byte array
     */
    public ByteArrayPacket2(final byte[] dataBytes) {
        super(ErrorCode.EXTERN_NAME);
        data = dataBytes;
    }

    @Override
    public byte[] toBytes() {
        if (data != null) {
            return data;
        }

        // Builds an 18-byte array with fixed values at offsets 0 and 12 and the length at offset
        // 10, then caches it in data, so later length changes do not reach it.
        data = new byte[18];
        ByteUtils2.writeShort(530, data, 0);
        ByteUtils2.writeShort(length, data, 10);
        ByteUtils2.writeShort(16, data, 12);
        return data;
    }

    public int getLength() {
        return length;
    }
}
