/*
 * Encrypts a byte array with the XXTEA block scheme over little-endian 32-bit words. encrypt pads
 * the input, packs the input and the key into words with toIntArray, mixes the words in rounds and
 * unpacks them back into bytes.
 */
package unnamed;

public final class Xxtea2 {
    public static int BLOCK_SIZE = 4;

    public Xxtea2() {
    }

    public static byte[] encrypt(byte[] src, byte[] key) {
        if (src.length != 0) {
            int bufferNum = src.length / BLOCK_SIZE;
            // Padding always adds 1 to 4 bytes, each holding the pad count: 5 bytes get three
            // bytes of 3 to reach 8, and 8 bytes get four bytes of 4 to reach 12.
            int dif = BLOCK_SIZE - (src.length - bufferNum * BLOCK_SIZE);
            int bufferLen = (bufferNum + 1) * BLOCK_SIZE;
            byte[] buffer = new byte[bufferLen];
            System.arraycopy(src, 0, buffer, 0, src.length);

            for (int i = src.length; i < buffer.length; ++i) {
                buffer[i] = (byte) dif;
            }

            int[] v;
            v = toIntArray(buffer);
            int[] k = toIntArray(key);
            int n = v.length - 1;
            // With a single word, as for inputs of 1 to 3 bytes, n is 0 and the padded bytes are
            // returned without any rounds.
            if (n > 0) {
                if (k.length < 4) {
                    int[] paddedKey = new int[4];
                    System.arraycopy(k, 0, paddedKey, 0, k.length);
                    k = paddedKey;
                }

                int delta = 0;
                int z = v[n];
                int y = v[0];
                // The round count falls as the block grows: two words give 6 + 26 = 32 rounds.
                int q = 6 + 52 / (n + 1);

                while (q-- > 0) {
                    delta += -1640531527;
                    int e = delta >>> 2 & 3;

                    int p;
                    for (p = 0; p < n; ++p) {
                        y = v[p + 1];
                        z = v[p] += (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (delta ^ y) + (k[p & 3 ^ e] ^ z);
                    }

                    y = v[0];
                    z = v[n] += (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (delta ^ y) + (k[p & 3 ^ e] ^ z);
                }
            }

            byte[] result = new byte[v.length << 2];
            int counter = 0;

            for (int i = result.length; counter < i; ++counter) {
                result[counter] = (byte) (v[counter >>> 2] >>> ((counter & 3) << 3) & 255);
            }

            return result;
        } else {
            return src;
        }
    }

    public static int[] toIntArray(byte[] bytes) {
        int[] ints = new int[(bytes.length >>> 2)];
        int i = 0;

        for (int length = bytes.length; i < length; ++i) {
            // Byte i fills bits (i & 3) * 8 of word i / 4, so byte 0 becomes the lowest byte of
            // word 0.
            ints[i >>> 2] |= (bytes[i] & 255) << ((i & 3) << 3);
        }

        return ints;
    }
}
