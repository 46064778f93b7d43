/*
 * Forwards each network-type change, to mobile or to Wi-Fi, to every listener in a list through
 * SafeEnumerateWrapper.
 */
package lorvario.task.aoi.pkg.submit.impl;

import java.util.List;

import lorvario.task.aoi.pkg.submit.interfaces.INetworkChange;
import lorvario.task.aoi.pkg.submit.util.SafeEnumerateWrapper;

public class NetworkChangeImpl implements INetworkChange
{
    private SafeEnumerateWrapper<INetworkChange> listenerWrapper;

    /**
     * Later callbacks go through the wrapper built from this list.
     */
    public NetworkChangeImpl (List<INetworkChange> listener) {
        listenerWrapper = new SafeEnumerateWrapper<>(listener);
    }
    
    @Override
    public void onChangeToMobile () {
        listenerWrapper.enumerate(INetworkChange::onChangeToMobile);
    }

    @Override
    public void onChangeToWifi () {
        listenerWrapper.enumerate(INetworkChange::onChangeToWifi);
    }
}
