/*
 * Holds one IGTRoadSubmitManager, created when the class loads, and hands that same object to
 * every caller.
 */
package com.autonavi.gxdtaojin.function.submit.road;

import com.autonavi.gxdtaojin.function.submit.prinefen.InnerRoadSubmitMangerImpl;

/**
 * 用于管理「道路提交」的manager，一定是单例
 */
public class GTRoadSubmitManager {

    private static IGTRoadSubmitManager manager = new InnerRoadSubmitMangerImpl();

    public static IGTRoadSubmitManager instance() {
        return manager;
    }

}
