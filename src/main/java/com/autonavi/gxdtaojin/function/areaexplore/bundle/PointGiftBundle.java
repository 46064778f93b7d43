package com.autonavi.gxdtaojin.function.areaexplore.bundle;

/**
 * Data for one points gift, with the same fields as AreaExploreNetInfo.PointGift; progress,
 * required points and stock are ints.
 */
public class PointGiftBundle {


    public String giftId;
    public String description;
    public String giftName;
    public String giftPicUrl;
    public int redemptionProgress;
    public int requiredPoints;
    public String state;
    public int stock;

}
