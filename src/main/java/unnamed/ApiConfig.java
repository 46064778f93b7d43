package unnamed;

import com.alsavio.basic.network.URLManager;

/**
 * Keys of the push channel and the addresses of the pages and interfaces that are not reached
 * through the Retrofit base URL. The real keys and hosts are not part of the code; these are
 * placeholders (the OkHttp clients send every host to the stored dev base URL when one is set).
 */
public class ApiConfig {
    /** ACCS environment: 0 is the online one. */
    public static final int channelType = 0;
    /** Push app key: the same app key as UT analytics. */
    public static final String appId1 = ServerConfig.appId1;
    public static final String appSecret = "YOUR_PUSH_APP_SECRET";

    public static final String baseUrl = URLManager.PRODUCT_BASE_URL;
    public static final String apiHost = ApiHostConfig.apiHost;

    public static final String indoorDetailConfigUrl = baseUrl + "/fineindoor/detail_config";

    /** 审核规范 and 拍摄奖励规则 pages. */
    public static final String qaRateClearingUrl = "https://help.example/qa_rate_clearing";
    public static final String qaRateClearingAltUrl = "https://help.example/qa_rate_clearing_road";
    public static final String roadShootStandardUrl = "https://help.example/road_shoot_standard";
    public static final String roadEditCheckStandardUrl = "https://help.example/road_edit_check_standard";
}
