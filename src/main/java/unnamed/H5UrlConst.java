package unnamed;

import com.autonavi.gxdtaojin.application.Urls;

/**
 * H5 pages that the old screens link to: the service terms and the privacy terms; the reward
 * page's help, indoor help with and without a map (read once the app has set its H5 addresses).
 */
public class H5UrlConst {
    public static final String SERVICE_TERMS = Urls.AGREE_GAOXIAODE_ABOUT;
    public static final String PRIVACY_TERMS = "https://cache.amap.com/activity/lowcode/h5/GjbcupLi/index.html";
    public static final String REWARD_HELP_URL = Urls.URL_REWARD_HELP;
    public static final String INDOOR_MAP_HELP_URL = Urls.URL_INDOOR_WORKING_MAP_URL;
    public static final String INDOOR_NOMAP_HELP_URL = Urls.INDOOR_WORK_GUIDE;
}
