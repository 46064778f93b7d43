package unnamed;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * hmacSha256 returns null when the algorithm is unavailable or the key is rejected. hmacSha256Hex
 * returns "" when anything throws.
 */
public class HmacSha256Util {
    public static final String TAG = "awcn.HMacUtil";

    /**
     * 编码
     *
     * @param key 密钥
     * @param data 数据
     * @return Hmac Sha 256 byte [ ]
     */
    public static byte[] hmacSha256(byte[] key, byte[] data) {

        // A null or empty key makes this constructor throw before the try.
        SecretKeySpec secretKey = new SecretKeySpec(key, "HmacSHA256");
        Mac mac;
        byte[] result = null;
        try {
            mac = Mac.getInstance("HmacSHA256");

            mac.init(secretKey);
            result = mac.doFinal(data);

        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
        }

        return result;
    }

    /**
     * hmacsha256加密，转化为HexString
     *
     * @param key 密钥
     * @param data 数据
     * @return Hmac Sha 256 hex string
     */
    public static String hmacSha256Hex(byte[] key, byte[] data) {
        try {
            byte[] hmac = hmacSha256(key, data);
            return HexUtils.toHex(hmac, 0, hmac.length);
        } catch (Throwable e) {
            ALog.e(TAG, "hmacSha1Hex", null, "result", "", e);
        }
        return "";
    }

}
