/*
 * Encodes a 4-byte header attribute. Bit 0 of the first byte flags a splittable frame, and
 * ByteUtils2 writes reservedBytes starting at index 2.
 */
package unnamed;

public class HeaderPacket extends BaseAttribute {

    public int reservedBytes;

    public byte[] buffer;

    public boolean frameSplitable;

    public HeaderPacket(int reservedBytes, boolean frameSplitable) {
        super(ErrorCode.HEADER_PACKET);
        this.buffer = new byte[4];
        this.reservedBytes = reservedBytes;
        this.frameSplitable = frameSplitable;
    }

    @Override // unnamed.BaseAttribute
    public byte[] encode() {
        // The bit is ORed into the same buffer that encode returns, so once set it stays set on
        // later calls.
        if (this.frameSplitable) {
            this.buffer[0] |= 1;
        }
        ByteUtils2.write(this.reservedBytes, this.buffer, 2);
        return this.buffer;
    }
}
