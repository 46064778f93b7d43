/*
 * Every method has a CipherKey form, which passes cipherKey.getKeyBytes() on, and a Raw form that
 * takes the key bytes directly. Both forms give the same result for the same bytes.
 */
package unnamed;

/**
 * 本质是PrimaryCipher和SecondaryCipher的转调用
 */
public class CryptoHelper {
    /**
     * The String methods take no IV parameter, unlike the byte-array methods, which pass the
     * caller's iv straight through.
     */
    public static String decryptStringPrimary(String str, CipherKey cipherKey) {
        return PrimaryCipher.decryptString(str, cipherKey.getKeyBytes());
    }

    public static String decryptStringPrimaryRaw(String str, byte[] key) {
        return PrimaryCipher.decryptString(str, key);
    }

    /**
     * Byte-array encryption with a caller-supplied IV, which is passed on unchanged together with
     * the key.
     */
    public static byte[] encryptBytesPrimary(byte[] data, CipherKey cipherKey, byte[] iv) {
        return PrimaryCipher.encryptBytes(data, cipherKey.getKeyBytes(), iv);
    }

    public static byte[] encryptBytesPrimaryRaw(byte[] data, byte[] key, byte[] iv) {
        return PrimaryCipher.encryptBytes(data, key, iv);
    }

    /**
     * The Secondary methods mirror the Primary ones argument for argument and differ only in which
     * cipher class receives the call.
     */
    public static byte[] encryptBytesSecondary(byte[] data, CipherKey cipherKey, byte[] iv) {
        return SecondaryCipher.encryptBytes(data, cipherKey.getKeyBytes(), iv);
    }

    public static byte[] encryptBytesSecondaryRaw(byte[] data, byte[] key, byte[] iv) {
        return SecondaryCipher.encryptBytes(data, key, iv);
    }

    public static String decryptStringSecondary(String str, CipherKey cipherKey) {
        return SecondaryCipher.decryptString(str, cipherKey.getKeyBytes());
    }

    public static String decryptStringSecondaryRaw(String str, byte[] key) {
        return SecondaryCipher.decryptString(str, key);
    }

    public static String encryptStringPrimary(String str, CipherKey cipherKey) {
        return PrimaryCipher.encryptString(str, cipherKey.getKeyBytes());
    }

    public static String encryptStringPrimaryRaw(String str, byte[] key) {
        return PrimaryCipher.encryptString(str, key);
    }

    /**
     * A null cipherKey throws NullPointerException in every CipherKey form, before either cipher
     * is reached.
     */
    public static byte[] decryptBytesPrimary(byte[] data, CipherKey cipherKey, byte[] iv) {
        return PrimaryCipher.decryptBytes(data, cipherKey.getKeyBytes(), iv);
    }

    public static byte[] decryptBytesPrimaryRaw(byte[] data, byte[] key, byte[] iv) {
        return PrimaryCipher.decryptBytes(data, key, iv);
    }

    public static byte[] decryptBytesSecondary(byte[] data, CipherKey cipherKey, byte[] iv) {
        return SecondaryCipher.decryptBytes(data, cipherKey.getKeyBytes(), iv);
    }

    public static byte[] decryptBytesSecondaryRaw(byte[] data, byte[] key, byte[] iv) {
        return SecondaryCipher.decryptBytes(data, key, iv);
    }

    public static String encryptStringSecondary(String str, CipherKey cipherKey) {
        return SecondaryCipher.encryptString(str, cipherKey.getKeyBytes());
    }

    public static String encryptStringSecondaryRaw(String str, byte[] key) {
        return SecondaryCipher.encryptString(str, key);
    }
}
