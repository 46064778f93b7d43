/*
 * Packet attribute tagged BYTE_ARRAY_PACKET whose buffer is a new two-byte array holding type,
 * written by putShort at offset 0.
 */
package unnamed;

public class ByteArrayPacket extends BaseAttribute {
    public int type;
    public byte[] buffer;
    
    public ByteArrayPacket(int type) {
        super(ErrorCode.BYTE_ARRAY_PACKET);
        this.type = type;
        final byte[] buff = new byte[2];
        this.buffer = buff;
        ByteUtils2.putShort(type, buff, 0);
    }
    
    @Override
    public byte[] getBuffer() {
        return this.buffer;
    }
}
