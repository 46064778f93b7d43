/*
 * One row of the area-explore list. functionType selects the row's view type through
 * AreaExploreChoseHelp.getType, and the other fields carry data for the different kinds of row.
 */
package com.autonavi.gxdtaojin.function.areaexplore.bundle;

import java.util.ArrayList;
import java.util.List;

public class AreaExploreChoseInfo {

    /**
     * Defaults to "" rather than null, so getType's string switch does not throw. An unset row
     * maps to view type 0.
     */
    public String functionType = "";

    public HeaderBundle headerBundle;

    /**
     * List fields start empty rather than null, so they can be iterated without a null check
     * unless they are reassigned.
     */
    public List<NearbyAreaBundle> nearbyAreaBundles = new ArrayList<>();
    public List<SwitchAreaBundle> switchAreaBundles = new ArrayList<>();
    public boolean isNewComer;

    public List<PointGiftBundle> pointGiftBundles = new ArrayList<>();
    public String regionPunchH5;

    public IncreasePriceBundle increasePriceBundle;

    public List<IncreasePriceTaskBundle> increasePriceTaskBundleList = new ArrayList<>();
    public List<ExploreTaskBundle> exploreTaskBundleList = new ArrayList<>();

    public FooterBundle footerBundle;

    public String areaId;
    public String areaName;

}
