/*
 * Holds one RoadpackSubmitManager, created when the class loads, and returns that same object from
 * instance().
 */
package com.autonavi.gxdtaojin.function.roadpack.common_submit;

public class GTRoadpackSubmitManager {
    private static IGTRoadpackSubmitManager submitManager = new RoadpackSubmitManager();

    public static IGTRoadpackSubmitManager instance() {
        return submitManager;
    }
}
