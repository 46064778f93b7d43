/*
 * Signs a list of name strings with HMAC-SHA256 and returns the digest as URL-encoded Base64, or
 * null if any step throws.
 */
package com.amap.location.gather.upload;

import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名算法
 */
public class SignUtil {

    /**
     * 对服务名称、唯一文件名、文件类型、数据域簿记进行签名，生成关键字
     */
    public static String sign(List<String> nameList) {
        try {
            // 准备签名内容
            Collections.sort(nameList);
            // The sort above works in place on the caller's list, so the signature does not depend
            // on the order the names were added; the names are then joined with '-'.
            StringBuilder sb = new StringBuilder();
            for (String str : nameList) {
                sb.append(str);
                sb.append("-");
            }
            String signContent = sb.toString();
            // Drops the trailing '-' and appends a newline and the key text; an empty list makes
            // the substring end at -1, which throws and yields null.
            signContent = signContent.substring(0, signContent.length() - 1) + "\n" + "YOUR_SIGN_KEY";

            Mac sha256HMAC = Mac.getInstance("HmacSHA256");
            final String SPECIFIED_KEY = "YOUR_SIGN_KEY";
            SecretKeySpec secretKey = new SecretKeySpec(SPECIFIED_KEY.getBytes("UTF-8"), "HmacSHA256");
            sha256HMAC.init(secretKey);
            byte[] digest = sha256HMAC.doFinal(signContent.getBytes("UTF-8"));
            String signResult = Base64.encodeToString(digest, 2);
            // URL-encoding lets the Base64 text travel as a query parameter without '+', '/' or
            // '=' being misread.
            signResult = URLEncoder.encode(signResult, "UTF-8");

            return signResult;
        } catch (Exception e) {
            ALLog.e("SignUtil", e);
            return null;
        }
    }

}
