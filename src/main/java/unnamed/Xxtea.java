/*
 * Encrypts bytes with XXTEA: the input is padded to whole 4-byte words, packed into ints, mixed
 * for a number of rounds that shrinks as the word count grows, and unpacked back to bytes in the
 * same little-endian order.
 */
package unnamed;

public final class Xxtea {
    public static int blockSize = 4;

    public static byte[] encrypt(byte[] data, byte[] key) {
        // Empty data check
        if (data.length == 0) return data;

        // Pre-processing
        int blockSize = Xxtea.blockSize;
        // Padding is 1 to 4 bytes, each holding the pad count; 6 input bytes get 2 bytes of value
        // 2 for 8 in total, and 8 bytes get 4 more for 12.
        int paddingSize = blockSize - (data.length % blockSize);
        int totalLength = ((data.length / blockSize) + 1) * blockSize;
        byte[] paddedData = new byte[totalLength];
        System.arraycopy(data, 0, paddedData, 0, data.length);
        for (int i = data.length; i < totalLength; i++) {
            paddedData[i] = (byte) paddingSize;
        }
        data = paddedData;

        // To int arrays
        int[] inputInt = toIntArray(data);
        int[] keyInt = toIntArray(key);

        // Encrypt - XXTEA
        int n = inputInt.length - 1;
        int z = inputInt[n], y, sum = 0, e;
        // For 8 padded bytes there are 2 words, n is 1, and rounds is 6 + 52 / 2 = 32.
        int rounds = 6 + 52 / (n + 1);
        if (n > 0) {
            // A key shorter than four words is zero-extended; only indexes 0 to 3 are read, so
            // extra key words are ignored.
            if (keyInt.length < 4) {
                int[] newKey = new int[4];
                System.arraycopy(keyInt, 0, newKey, 0, keyInt.length);
                keyInt = newKey;
            }
            while (rounds-- > 0) {
                sum -= 1640531527;  // sum = (sum + DELTA) & 0xffffffff;
                e = (sum >>> 2) & 3;
                int p;
                for (p = 0; p < n; p++) {
                    y = inputInt[p + 1];
                    z = inputInt[p] += (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (keyInt[p & 3 ^ e] ^ z);
                }
                y = inputInt[0];
                z = inputInt[n] += (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (keyInt[p & 3 ^ e] ^ z);
            }
        }
        // To byte stream
        n = inputInt.length << 2;
        byte[] target = new byte[n];
        for (int i = 0; i < n; i++) {
            target[i] = (byte) ((inputInt[i >>> 2] >>> ((i & 3) << 3)) & 0xff);
        }
        return target;
    }

    /**
     * Byte i lands in bits (i mod 4) * 8 of word i / 4; the length is expected to be a multiple of
     * 4, which padded data always is.
     */
    public static int[] toIntArray(byte[] bs) {
        int[] array = new int[bs.length >>> 2];
        for (int i = 0, len = bs.length; i < len; i++) {
            array[i >>> 2] |= (bs[i] & 0x000000ff) << ((i & 3) << 3);
        }
        return array;
    }
}
