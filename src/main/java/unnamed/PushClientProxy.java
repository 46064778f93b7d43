/*
 * Thin forwarder that sends every session call to the SessionDelegate set through setDelegate.
 * setDelegate must be called first, because each method uses delegate with no null check and would
 * throw NullPointerException.
 */
package unnamed;

public class PushClientProxy {
    public SessionDelegate delegate;

    public ItemHolder getSession(RequestParams requestParams) {
        return delegate.getSession(requestParams);
    }

    public boolean isValid(RequestHandle requestHandle) {
        return delegate.isValid(requestHandle);
    }

    public void setDelegate(SessionDelegate delegate) {
        this.delegate = delegate;
    }

    public RequestHandle createSession(RequestParams requestParams, ResponseCallback responseCallback) {
        return delegate.createSession(requestParams, responseCallback);
    }

    public RequestHandle createSessionWithKey(RequestParams requestParams, String prefetchId, RoundRobinProtocols roundRobinProtocols, ResponseCallback responseCallback) {
        return delegate.createSessionWithKey(requestParams, prefetchId, roundRobinProtocols, responseCallback);
    }
}
