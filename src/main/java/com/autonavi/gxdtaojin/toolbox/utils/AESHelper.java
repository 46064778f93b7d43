/*
 * Turns strings into zlib-compressed, AES-encrypted payloads and back, using the native routines
 * in JniArithmetic, and builds request parameters from such payloads. The GET and POST builders
 * join a map into key=value pairs separated by '&', passing each value through
 * Methods.setEncodeParams. They run the joined string through compressAndEncrypt and send the
 * result as the 'in' parameter, together with 'ent=1' and, when asked, 'out_ent=1'. Every method
 * catches exceptions and prints the stack trace instead of throwing, so callers see a failure only
 * as a null or fallback return value.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import com.autonavi.gxdtaojin.toolbox.JniArithmetic;
import com.alsavio.basic.log.KXLog;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class AESHelper {
    /**
     * Created eagerly when the class loads, so getInstance normally finds it non-null and returns
     * it directly.
     */
    private static AESHelper instance = new AESHelper();
    private AESHelper() {
    }

    private synchronized static void ensureInstance() {
        if (instance == null) {
            instance = new AESHelper();
        }
    }

    /**
     * Checks for null outside the lock and enters the synchronized ensureInstance only when
     * needed; ensureInstance checks again before creating.
     */
    public static AESHelper getInstance() {
        if (instance == null) {
            ensureInstance();
        }

        return instance;
    }

    /**
     * 先进行zlib压缩，然后AES加密
     */
    public String compressAndEncrypt(String srcData) {
        String out = null;
        try {
            // Compression runs before encryption, and decryptAndDecompress undoes the two steps in
            // reverse order. Any exception leaves out as null, and null is returned.
            byte[] zlibByte = JniArithmetic.zlibCompress(srcData.getBytes());
            byte[] encrypt = JniArithmetic.aesEncrypt(zlibByte);
            out = new String(encrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return out;
    }

    /**
     * 先进行AES解密，再进行zlib解压缩。解密失败的话返回原数据
     */
    public String decryptAndDecompress(String srcData) {
        // Starts as the input, so an exception during decryption or decompression also returns the
        // original string unchanged.
        String out = srcData;
        try {
            byte[] aesByte = JniArithmetic.aesDecrypt(srcData.getBytes());
            // 解密失败的情况下
            if (aesByte == null) {
                return srcData;
            }
            byte[] zlibDecompress = JniArithmetic.zlibDecompress(aesByte);
            out = new String(zlibDecompress);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * Runs the same decrypt-then-decompress steps as decryptAndDecompress but returns raw bytes.
     * It returns null, not the input, when decryption yields null or when anything throws.
     */
    public byte[] decryptAndDecompressByte(String srcData) {
        try {
            byte[] aesByte = JniArithmetic.aesDecrypt(srcData.getBytes());

            // 解密失败的情况下
            if (aesByte == null) {
                return null;
            }

            byte[] zlibDecompress = JniArithmetic.zlibDecompress(aesByte);
            return zlibDecompress;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 压缩加密参数，生成GET请求参数串
     */
    public String encryptAndHexToGet(Map<String, String> args, boolean needBack) {
        String out = null;
        try {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> en : args.entrySet()) {
                // Keys are appended as given, and only values are encoded. Entries follow the
                // map's iteration order, so a and b give a=…&b=…& before the trailing '&' is
                // dropped. With an empty map that deletion is deleteCharAt(-1), which throws; the
                // catch runs and null is returned.
                sb.append(en.getKey()).append("=").append(Methods.setEncodeParams(en.getValue()));
                sb.append("&");
            }
            // 删除最后一个字符
            sb.deleteCharAt(sb.length() - 1);
            KXLog.i("showMeTheTruth:", "param count=" + args.size());
            String encryptStr = compressAndEncrypt(sb.toString());

            // The encrypted text is appended as is. ent=1 always follows, so needBack=true gives
            // in=<payload>&ent=1&out_ent=1.
            out = "in=" + encryptStr + "&ent=1";
            if (needBack) {
                out = out + "&out_ent=1";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return out;
    }

    /**
     * Builds the same payload as encryptAndHexToGet but returns it as form pairs in the order in,
     * ent, then out_ent when needBack is true. If anything throws before the pairs are added, as
     * with an empty map, the list comes back empty rather than null.
     */
    public List<BasicNameValuePair> encryptAndHexToPost(Map<String, String> args, boolean needBack) {
        List<BasicNameValuePair> bnvpList = new LinkedList<>();
        try {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> en : args.entrySet()) {
                sb.append(en.getKey()).append("=").append(Methods.setEncodeParams(en.getValue()));
                sb.append("&");
            }
            // 删除最后一个字符
            sb.deleteCharAt(sb.length() - 1);
            String encryptStr = compressAndEncrypt(sb.toString());
            BasicNameValuePair ent = new BasicNameValuePair("in", encryptStr);
            BasicNameValuePair needBackNvp = new BasicNameValuePair("ent", "1");
            bnvpList.add(ent);
            bnvpList.add(needBackNvp);
            if (needBack) {
                BasicNameValuePair needPhoneNvp = new BasicNameValuePair("out_ent", "1");
                bnvpList.add(needPhoneNvp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bnvpList;
    }



}
