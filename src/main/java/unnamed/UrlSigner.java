/*
 * Turns a parameter map into an encrypted request payload. Both builders join entries as key=value
 * pairs, passing each value through ApiResponses.urlEncode and separating pairs with '&'. The
 * joined string then goes through encrypt, which hands its bytes to JniArithmetic.xxEncrypt.
 * buildSignedQuery returns one encoded query string; buildSignedParams returns the same payload as
 * three form pairs.
 */
package unnamed;

import com.autonavi.gxdtaojin.toolbox.JniArithmetic;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class UrlSigner
{
    /**
     * Created when the class loads, so createInstance only acts if this public field is later set
     * to null.
     */
    public static UrlSigner instance = new UrlSigner();
    public static UrlSigner getInstance()
    {
        if (instance == null) createInstance();
        return instance;
    }

    public static synchronized void createInstance()
    {
        if (instance == null) instance = new UrlSigner();
    }

    public String encrypt(String param)
    {
        // Both getBytes and the String constructor use the platform default charset.
        String inParam = new String(JniArithmetic.xxEncrypt(param.getBytes()));
        return inParam;
    }

    public String buildSignedQuery(final Map<String, String> params)
    {
        StringBuilder sb = new StringBuilder();
        // Pairs follow the map's iteration order, so the caller's Map type decides their order in
        // the encrypted text.
        for (Map.Entry<String, String> entry : params.entrySet())
        {
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(ApiResponses.urlEncode(entry.getValue()));
            sb.append("&");
        }

        // Removes the trailing '&'. An empty map leaves nothing to delete, and deleteCharAt(-1)
        // throws StringIndexOutOfBoundsException.
        sb.deleteCharAt(sb.length() - 1);
        Logger6.log("showMeTheTruth:", "param count=" + params.size());

        // The encrypted text is prefixed with keyt=2 and ent=2, then the whole string is
        // URL-encoded as UTF-8, so its '=' and '&' become %3D and %26.
        String inParam = "keyt=2&ent=2&in=" + encrypt(sb.toString());

        try
        {
            return URLEncoder.encode(inParam, "UTF-8");
        } catch (UnsupportedEncodingException e)
        {
            throw new IllegalArgumentException("Encoding not supported: UTF-8", e);
        } catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public List<BasicNameValuePair> buildSignedParams(final Map<String, String> params, boolean needEncode)
    {
        List<BasicNameValuePair> nameValuePairs2 = new LinkedList<BasicNameValuePair>();

        try
        {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet())
            {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(ApiResponses.urlEncode(entry.getValue()));
                sb.append("&");
            }

            sb.deleteCharAt(sb.length() - 1);

            String inParam;
            // needEncode decides whether the encrypted text is URL-encoded. Any exception in this
            // block, an empty map included, is printed and an empty list returned; otherwise the
            // pairs are in, ent, keyt in that order.
            inParam = needEncode ? ApiResponses.urlEncode(encrypt(sb.toString())) : encrypt(sb.toString());

            nameValuePairs2.add(new BasicNameValuePair("in", inParam));
            nameValuePairs2.add(new BasicNameValuePair("ent", "2"));
            nameValuePairs2.add(new BasicNameValuePair("keyt", "2"));

        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return nameValuePairs2;
    }
}
