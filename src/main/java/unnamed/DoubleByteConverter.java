package unnamed;

/**
 * 二进制Byte、Double相互转换类
 */
public class DoubleByteConverter
{
    /**
     * Double存储为byte数组
     */
    static public void writeDouble(double value, byte[] bb, int idx)
    {
        // Writes the 64 bits little-endian starting at idx, so bb needs idx + 8 bytes. For
        // example, 1.0 has bits 0x3FF0000000000000, which ends as bb[idx+6] = 0xF0 and bb[idx+7] =
        // 0x3F.
        long intValue = Double.doubleToLongBits(value);
        bb[idx] = (byte) (intValue & 0xff);
        bb[idx + 1] = (byte) ((intValue & 0xff00) >> 8);
        bb[idx + 2] = (byte) ((intValue & 0xff0000) >> 16);
        // The int literal 0xff000000 sign-extends to a long mask, but the byte cast keeps only
        // bits 24–31, so the stored byte is unaffected.
        bb[idx + 3] = (byte) ((intValue & 0xff000000) >> 24);
        bb[idx + 4] = (byte) ((intValue & 0xff00000000l) >> 32);
        bb[idx + 5] = (byte) ((intValue & 0xff0000000000l) >> 40);
        bb[idx + 6] = (byte) ((intValue & 0xff000000000000l) >> 48);
        bb[idx + 7] = (byte) ((intValue & 0xff00000000000000l) >> 56);
    }

    /**
     * 将byte数组读为Double
     */
    static public double readDouble(byte[] bb, int idx)
    {
        int low = ByteUtils2.bytesToInt(bb[idx], bb[idx + 1], bb[idx + 2], bb[idx + 3]);
        int high = ByteUtils2.bytesToInt(bb[idx + 4], bb[idx + 5], bb[idx + 6], bb[idx + 7]);
        boolean isNegative = (high & 0x80000000) != 0;
        // The sign bit is cleared before the bits are rebuilt and restored afterwards by negation.
        // low is widened as unsigned, so -1 becomes 4294967295.
        double value = Double.longBitsToDouble((high & 0x7fffffff) * (1l << 32)
                + (low < 0 ? (long) low + (1l << 32) : (long) low));
        return isNegative ? -value : value;
    }
}
