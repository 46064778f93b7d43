package unnamed;

import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;

import java.util.Locale;

/**
 * Request signing for the login and account calls, the same rule as GDNetworkUtil.getSign:
 * upper-case MD5 of the prefix, both values and the salt.
 */
public class RequestUtils {

    public static String buildSignature(String first, String second) {
        String tempSign = "amap_lorvario" + first + second + "YOUR_SIGN_SALT";
        return StringUtil.md5(tempSign).toUpperCase(Locale.getDefault());
    }

    public static String sign(String first, String second) {
        return buildSignature(first, second);
    }
}
