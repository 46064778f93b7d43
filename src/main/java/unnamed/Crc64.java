/*
 * Computes a 64-bit table-driven CRC through the Checksum interface. A static block fills a
 * 256-entry table once, and every update path feeds single bytes through updateByte, which keeps
 * the running register in value.
 */
package unnamed;

import java.util.zip.Checksum;

public class Crc64 implements Checksum {
    public static final long[] CRC64_TABLE = new long[256];
    public long value = 0L;

    public void updateByte(byte b) {
        // value holds the complement of the register, so inverting before and after each byte
        // makes the reset value of 0 act as an all-ones register.
        long crc = ~this.value;
        this.value = ~(crc >>> 8 ^ CRC64_TABLE[(int) (b ^ crc) & 255]);
    }

    @Override
    public long getValue() {
        return this.value;
    }

    @Override
    public void reset() {
        this.value = 0L;
    }

    @Override
    public void update(int b) {
        this.updateByte((byte) (b & 255));
    }

    @Override
    public void update(byte[] bytes, int offset, int length) {
        while (length > 0) {
            this.updateByte(bytes[offset]);
            --length;
            ++offset;
        }

    }

    static {
        long poly = 0xc96c5795d7870f42L;

        for (int i = 0; i < 256; ++i) {
            long crc = (long) i;

            for (int bit = 0; bit < 8; ++bit) {
                boolean lowBitSet = (crc & 1L) == 1L;
                crc >>>= 1;
                if (lowBitSet) {
                    crc ^= poly;
                }
            }

            CRC64_TABLE[i] = crc;
        }

    }
}
