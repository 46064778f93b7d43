/*
 * Computes lowercase MD5 hex digests of strings, taking the string's bytes in the platform default
 * charset. md5Short returns the middle 16 hex characters of the digest.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util2 {
    public static String toHexByte(byte value)
    {
        int num;
        // Rebuilds the unsigned value 0 to 255 from a signed byte and pads it to two hex digits.
        // For example, -1 gives 127 + 128 = 255, which prints as "ff".
        num = value & 0x7f;
        if ( value < 0 )
            num += 128;
        String h = Integer.toHexString(num);
        return ((num < 16) ? "0" : "")+h.toLowerCase();
    }

    public static String md5(String input)
    {

        MessageDigest md5Alg = null;
        try {
            md5Alg = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        byte [] key = input.getBytes();
        int len = key.length;
        md5Alg.update(key, 0, len);
        byte [] result = md5Alg.digest();
        for (int i=0; i<result.length; i++)
            sb.append(toHexByte(result[i]));
        return sb.toString();

    }

    public static String md5Short(String input){
        CharSequence md5 = md5(input);
        // Takes characters 8 to 23 of the 32-character digest. If md5 returned null, this throws
        // NullPointerException.
        return md5.subSequence(8, 24).toString();
    }

}
