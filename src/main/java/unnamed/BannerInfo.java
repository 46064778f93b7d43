/*
 * Plain holder of one banner's fields; it has no behaviour.
 */
package unnamed;

/**
 * 首页活动横幅
 */
public class BannerInfo {
    public int type;
    public String imageUrl;
    public int skipType;
    public String skipParam;
}
