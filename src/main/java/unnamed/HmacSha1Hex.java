/*
 * Computes an HMAC-SHA1 of a UTF-8 string under a UTF-8 key and returns it as 40 lowercase hex
 * characters, or null if anything fails.
 */
package unnamed;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Title: HmacSha1Hex.java
 * @Description: String格式的HmacSha1
 */
public class HmacSha1Hex {
	// 16进制字符
	public static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	public static final String HMAC_ALGORITHM = "HmacSha1";

	/**
	 * 
	 * @Title: toHex
	 * @Description: 把bytes转换为16进制
	 */
	public static char[] toHex(byte[] bytes) {

		final int nBytes = bytes.length;
		char[] result = new char[2 * nBytes];

		int j = 0;
		// Each byte becomes two chars, high nibble first. Masking handles negative bytes: -1
		// (0xFF) gives "ff", and 0x3C gives "3c".
		for (int i = 0; i < nBytes; i++) {
			// Char for top 4 bits
			result[j++] = HEX_DIGITS[(0xF0 & bytes[i]) >>> 4];
			// Char for bottom 4 bits
			result[j++] = HEX_DIGITS[(0x0F & bytes[i])];
		}

		return result;
	}

	/**
	 * 
	 * @Title: hmacSha1Hex
	 * @Description: 返回String格式的hamcSHA1加密串
	 * @return String
	 */
	public static String hmacSha1Hex(String value, String encryptKey) {
		try {
			Mac mac = Mac.getInstance(HmacSha1Hex.HMAC_ALGORITHM);
			byte[] signingKey = encryptKey.getBytes("utf-8");
			String HMAC_ALGORITHM = "HmacSha1";
			mac.init(new SecretKeySpec(signingKey, HMAC_ALGORITHM));

			char[] hexValue = HmacSha1Hex.toHex(mac.doFinal(value
					.getBytes("utf-8")));
			return new String(hexValue);

		} catch (Exception e) {
		}
		// Reached on any exception, including a null value or key.
		return null;
	}
}
