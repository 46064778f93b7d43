package com.autonavi.gxdtaojin.function.roadpack.common_submit;

import unnamed.RoadpackSubmitManagerImpl;

/**
 * Holds one implementation created at class load; instance() always returns that same object.
 */
public class GTRoadpackSubmitManager {
    private static IGTRoadpackSubmitManager submitManager = new RoadpackSubmitManagerImpl();

    public static IGTRoadpackSubmitManager instance() {
        return submitManager;
    }
}
