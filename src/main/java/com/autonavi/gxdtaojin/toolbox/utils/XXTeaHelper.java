/*
 * Prepares request parameters for the encrypted transport. A map is joined into a key=value&…
 * string with each value passed through Methods.setEncodeParams, and the native
 * JniArithmetic.xxEncrypt routine encrypts that string. The result is then wrapped with the fixed
 * fields keyt=2 and ent=2, either as one URL-encoded GET string or as three POST name/value pairs.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import com.autonavi.gxdtaojin.toolbox.JniArithmetic;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;

public class XXTeaHelper {

    /**
     * The instance is created when the class loads. initInstance checks for null again under the
     * class lock before creating one.
     */
    private static XXTeaHelper instance = new XXTeaHelper();

    private static synchronized void initInstance() {
        if (instance == null)
            instance = new XXTeaHelper();
    }

    public static XXTeaHelper getInstance() {
        if (instance == null) {
            initInstance();
        }
        return instance;
    }

    private XXTeaHelper() {
    }

    public String encrypt(String orgStr) {
        // Uses the platform default charset both to turn the input into bytes and to turn the
        // native result back into a String.
        String result = new String(JniArithmetic.xxEncrypt(orgStr.getBytes()));
        return result;
    }


    public String encryptAndEncodeToGet(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        Set<Entry<String, String>> set = map.entrySet();
        Iterator<Entry<String, String>> iterator = set.iterator();
        // Parameters appear in the map's own iteration order, and keys are added without encoding.
        while (iterator.hasNext()) {
            Entry<String, String> param = iterator.next();
            sb.append(param.getKey());
            sb.append("=");
            sb.append(Methods.setEncodeParams(param.getValue()));
            sb.append("&");
        }
        // Removes the trailing '&'. An empty map leaves nothing to remove, so this throws, and
        // here that exception is not caught.
        sb.deleteCharAt(sb.length() - 1);
        String in = encrypt(sb.toString());
        String params = "keyt=2&ent=2&in=" + in;
        try {
            // The whole "keyt=2&ent=2&in=…" string is encoded as one value, so its own '&' and '='
            // characters are escaped too.
            String response_ = URLEncoder.encode(params, "UTF-8");
            return response_;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException("Encoding not supported: " + "UTF-8", e);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Reached only after a NullPointerException during encoding, in which case the caller gets
        // null.
        return null;
    }


    public List<BasicNameValuePair> encryptAndEncodeToPost(Map<String, String> map, boolean isEncode) {

        List<BasicNameValuePair> pairList = new LinkedList<BasicNameValuePair>();

        try {
            StringBuilder sb = new StringBuilder();
            Set<Entry<String, String>> set = map.entrySet();
            Iterator<Entry<String, String>> iterator = set.iterator();
            while (iterator.hasNext()) {
                Entry<String, String> param = iterator.next();
                sb.append(param.getKey());
                sb.append("=");
                sb.append(Methods.setEncodeParams(param.getValue()));
                sb.append("&");
            }
            sb.deleteCharAt(sb.length() - 1);

            String result;
            if (isEncode) {
                // With isEncode true, the encrypted text is passed through Methods.setEncodeParams
                // a second time, on top of the value encoding done above.
                result = Methods.setEncodeParams(encrypt(sb.toString()));
            } else {
                result = encrypt(sb.toString());
            }

            pairList.add(new BasicNameValuePair("in", result));
            pairList.add(new BasicNameValuePair("ent", "2"));
            pairList.add(new BasicNameValuePair("keyt", "2"));

        } catch (Exception e) {
            // Any failure, including an empty map, is only printed. The list may then be empty or
            // hold only the pairs added before the failure, and it is returned as is.
            e.printStackTrace();
        }

        return pairList;

    }

}
