/*
 * Base class for observing a network call's lifecycle. Each callback has an empty body, covering
 * call start, DNS lookup, connecting, TLS setup, connection use, request and response headers and
 * bodies, and failure or end, so subclasses override only the events they need. Listeners are
 * obtained per call through Factory, and NONE ignores every event.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import javax.annotation.Nullable;

import okhttp3.Protocol;

public abstract class EventListener2 {
    /**
     * Shared instance with no overrides, usable wherever a listener is required but nothing should
     * be recorded.
     */
    public static final EventListener2 NONE = new EventListener2() {};

    /**
     * The returned factory ignores the call and returns the same listener every time. One instance
     * therefore sees the events of every call it serves, and any state it keeps is shared across
     * those calls.
     */
    public static Factory factoryOf(final EventListener2 listener) {
        return new Factory() {
            @Override
            public EventListener2 create(CallContext call) {
                return listener;
            }
        };
    }

    
    public void callStart(CallContext call) {
    }

    
    public void dnsStart(CallContext call, String domainName) {
    }

    
    public void dnsEnd(CallContext call, String domainName, List<InetAddress> inetAddressList) {
    }

    
    public void connectStart(CallContext call, InetSocketAddress inetSocketAddress, Proxy proxy) {
    }

    
    /**
     * protocol may be null, so overrides must check it before use.
     */
    public void connectEnd(CallContext call, InetSocketAddress inetSocketAddress, Proxy proxy,
            @Nullable Protocol protocol) {
    }

    
    /**
     * Receives the same endpoint details as connectEnd plus the IOException that ended the
     * attempt; protocol may again be null.
     */
    public void connectFailed(CallContext call, InetSocketAddress inetSocketAddress, Proxy proxy,
            @Nullable Protocol protocol, IOException ioe) {
    }


    
    public void connectionAcquired(CallContext call, ConnectionInfo connection) {
    }

    
    public void connectionReleased(CallContext call, ConnectionInfo connection) {
    }

    
    public void requestHeadersStart(CallContext call) {
    }

    
    public void requestHeadersEnd(CallContext call, Request2 request) {
    }

    
    public void requestBodyStart(CallContext call) {
    }


    public void requestBodyLength(CallContext call, long length) {
    }

    
    public void responseHeadersStart(CallContext call) {
    }

    
    public void responseHeadersEnd(CallContext call, Response3 response) {
    }

    
    public void responseBodyStart(CallContext call) {
    }

    public void responseBodyLength(CallContext call, long length) {
    }

    
    public void secureConnectStart(CallContext call) {
    }

    
    /**
     * handshake may be null, so overrides must handle that case.
     */
    public void secureConnectEnd(CallContext call, @Nullable Response2 handshake) {
    }

    
    /**
     * Receives the IOException behind a failed call; the default ignores it.
     */
    public void callFailed(CallContext call, IOException ioe) {
    }

    
    public void callEnd(CallContext call) {
    }

    /** A subscriber that creates listeners to record the events that occur within a call. */
    public interface Factory {
        EventListener2 create(CallContext call);
    }
}
