package unnamed;

import com.autonavi.gxdtaojin.application.Urls;

/**
 * H5 pages that the old terms screen links to: the service terms and the privacy terms.
 */
public class H5UrlConst {
    public static final String SERVICE_TERMS = Urls.AGREE_GAOXIAODE_ABOUT;
    public static final String PRIVACY_TERMS = "https://cache.amap.com/activity/lowcode/h5/GjbcupLi/index.html";
}
