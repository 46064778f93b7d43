/*
 * Hashes files, byte arrays and strings with a MessageDigest whose algorithm name comes from
 * StreamWriteUtils.decode, returning hex text, an encoded form or raw bytes. The variants differ
 * mainly in failure handling: several catch every Throwable and either report it to ErrorReporter
 * or print it, returning null or an empty array, while md5Raw lets checked exceptions reach the
 * caller.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {

    /**
     * 计算文件的md5
     */
    public static String fileMd5(String filePath) {
        FileInputStream fis = null;
        try {
            // Empty paths and paths that are not regular files return null before any stream is
            // opened.
            if (TextUtils.isEmpty(filePath))
                return null;
            File file = new File(filePath);
            if (!file.isFile() || !file.exists())
                return null;
            MessageDigest md = MessageDigest.getInstance(StreamWriteUtils.decode("ETUQ1"));
            // Reads in 2048-byte chunks so large files are hashed without loading them whole.
            byte[] buf = new byte[2048];
            int len = 0;
            fis = new FileInputStream(file);
            while ((len = fis.read(buf)) != -1) {
                md.update(buf, 0, len);
            }
            byte[] b = md.digest();
            return StreamWriteUtils.toHex(b);
        } catch (Throwable e) {
            ErrorReporter.report(e, "MD5", "gfm");
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    ErrorReporter.report(e, "MD5", "gfm");
                }
            }
        }
    }

    /**
     * 对二进制数据进行 MD5 摘要, 得到一个十六进制格式的字符串.
     *
     * @param source 二进制数据
     * @return 十六进制格式的摘要字符串
     */
    public static String bytesMd5(byte[] source) {
        return StreamWriteUtils.toHex(digest(source, StreamWriteUtils.decode("ETUQ1")));
    }

    /**
     * Returns null after reporting under tag gmb when the algorithm is unavailable or hashing
     * fails; a null source makes update throw and takes the same path.
     */
    public static byte[] digest(byte[] source, String type) {
        byte[] result = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(type);
            digest.update(source);
            result = digest.digest();
        } catch (Throwable e) {
            ErrorReporter.report(e, "MD5", "gmb");
        }
        return result;
    }


    /**
     * 生成 MD5 摘要, 如果输入为 null 将返回 null.
     *
     * @param input 输入字串
     * @return MD5 摘要
     */
    public static String md5Hex(String input) {
        if (input == null)
            return null;
        // md5Bytes gives an empty array on failure, so the result is then the hex form of no bytes
        // rather than null.
        return StreamWriteUtils.toHex(md5Bytes(input));
    }

    /**
     * No null check here: md5BytesSafe passes md5Raw's null result for null input straight to
     * StreamWriteUtils.encode.
     */
    public static String md5Encoded(String input) {
        return StreamWriteUtils.encode(md5BytesSafe(input));
    }

    /**
     * Creates a MD5 digest for a given input string
     */
    public static byte[] md5Bytes(String input) {
        try {
            return md5Raw(input);
        } catch (Throwable e) {
            ErrorReporter.report(e, "MD5", "gmb");
            return new byte[] {};
        }
    }

    /**
     * Same as md5Bytes, but failures are printed instead of reported.
     */
    public static byte[] md5BytesSafe(String input) {
        try {
            return md5Raw(input);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return new byte[] {};
    }

    public static byte[] md5Raw(String input) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // Null input returns null rather than throwing, so md5Bytes and md5BytesSafe pass null
        // through despite their empty-array fallback.
        if (input == null)
            return null;

        MessageDigest digest = MessageDigest.getInstance(StreamWriteUtils.decode("ETUQ1"));

        // Input bytes come from StreamWriteUtils.toBytes, so the string encoding is whatever that
        // helper uses.
        digest.update(StreamWriteUtils.toBytes(input));
        byte[] bytes = digest.digest();

        return bytes;
    }
}
