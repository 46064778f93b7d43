/*
 * Fans one network-change notification out to a list of IGTRoadpackNetworkChangeListener, so one
 * object can be registered where a single listener is expected.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_submit;

import com.autonavi.gxdtaojin.toolbox.utils.SafeEnumerateWrapper;

import java.util.List;

public class InnerListenerForNetworkChange implements IGTRoadpackNetworkChangeListener {
    private SafeEnumerateWrapper<IGTRoadpackNetworkChangeListener> listenerWrapper;

    @Override
    public void onChangeToMobile() {
        listenerWrapper.enumerate(IGTRoadpackNetworkChangeListener::onChangeToMobile);
    }

    @Override
    public void onChangeToWifi() {
        listenerWrapper.enumerate(IGTRoadpackNetworkChangeListener::onChangeToWifi);
    }

    public InnerListenerForNetworkChange(List<IGTRoadpackNetworkChangeListener> listenerWrapper) {
        // Both callbacks reach the listeners only through this wrapper's enumerate.
        this.listenerWrapper = new SafeEnumerateWrapper<>(listenerWrapper);
    }
}
