package unnamed;

import com.alsavio.basic.network.URLManager;

/**
 * App keys handed to the SDKs at start-up (crash/performance reporter, UT analytics, TLog and the
 * uploader). The real keys are not part of the code; these are placeholders.
 */
public class ServerConfig {
    /** Crash and performance reporter: access key and signing key. */
    public static final String appAccessKey = "YOUR_APP_ACCESS_KEY";
    public static final String appSignKey = "YOUR_APP_SIGN_KEY";
    /** UT analytics app key. */
    public static final String appId1 = "YOUR_UT_APP_KEY";
    /** TLog and uploader app key. */
    public static final String appId2 = "YOUR_TLOG_APP_KEY";
    /** Public key that TLog encrypts its log files with. */
    public static final String rsaPublicKey = "YOUR_TLOG_RSA_PUBLIC_KEY";

    /** The server environment the app talks to. */
    public static String environment = "online";

    /** The app server's address: the stored one while it is set. */
    public static final String baseUrl = URLManager.getBaseUrl();
}
