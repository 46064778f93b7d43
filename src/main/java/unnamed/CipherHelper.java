package unnamed;

import com.autonavi.gxdtaojin.toolbox.JniArithmetic;

/**
 * AES over the native arithmetic library, as AESHelper does it but without the zlib step: the
 * native calls take and give the text bytes, in the platform default charset.
 */
public class CipherHelper {
    private static final CipherHelper instance = new CipherHelper();

    private CipherHelper() {
    }

    public static CipherHelper getInstance() {
        return instance;
    }

    public String encrypt(String srcData) {
        return new String(JniArithmetic.aesEncrypt(srcData.getBytes()));
    }

    /** Null when the native side cannot decrypt the text. */
    public String decrypt(String srcData) {
        byte[] plain = JniArithmetic.aesDecrypt(srcData.getBytes());
        return plain == null ? null : new String(plain);
    }
}
