package unnamed;

/**
 * App-wide switches that the screens read.
 */
public class AppConfig {

    /**
     * When true, a push opened while no screen of the app is up does not start the launcher.
     */
    public static boolean SKIP_LAUNCH = false;

    /**
     * The user agreement that the agreement page shows when it is opened without a URL.
     */
    public static String userAgreementUrl = "https://terms.example/gold/user-terms-1-index.html";

    /**
     * The server environment the app talks to; 1 lets the search box open the environment screen.
     */
    public static int envType = 0;

    /** The environments of the map account and of the Taobao login. */
    public static String amapAccountEnv = "online";
    public static String taobaoLoginEnv = "online";
}
