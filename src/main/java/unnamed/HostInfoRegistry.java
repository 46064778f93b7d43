/*
 * Keeps two independent per-hostname tables: a port number per host, and a HostInfo record per
 * host keyed by that record's field a. The port map is a plain HashMap, so each access locks on
 * the map itself; the HostInfo map is a ConcurrentHashMap and is used without a lock.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HostInfoRegistry {

    public Map<String, Integer> hostPorts = new HashMap<String, Integer>();
    public Map<String, HostInfo> hostInfos = new ConcurrentHashMap<String, HostInfo>();

    /**
     * Returns -1 when no port is stored, e.g. getPort("x") before any setPort("x", 443).
     */
    public int getPort(String hostname) {
        synchronized (hostPorts) {
            Integer port = hostPorts.get(hostname);
            if (port != null) {
                return port;
            }
        }
        return -1;
    }

    public HostInfo getHostInfo(String hostname) {
        return hostInfos.get(hostname);
    }

    /**
     * The returned collection is a live view of the map, so later adds and removes show through
     * it.
     */
    public Collection<HostInfo> getAllHostInfos() {
      return hostInfos.values();
    }

    public void setPort(String hostname, int port) {
        if (TextUtils.isEmpty(hostname)) {
            throw new IllegalArgumentException("host cannot be null or empty");
        }
        synchronized (hostPorts) {
            // A later call for the same hostname replaces the earlier port.
            hostPorts.put(hostname, port);
        }
    }

    public void addHostInfo(HostInfo hostInfo) {
        if (hostInfo == null) {
            throw new NullPointerException("info is null");
        }
        String hostName = hostInfo.a;
        if (TextUtils.isEmpty(hostName)) {
            throw new IllegalArgumentException("host cannot be null or empty");
        }
        // A record whose field a matches an existing entry replaces it.
        hostInfos.put(hostName, hostInfo);
    }


    public HostInfo removeHostInfo(String hostname) {
      return hostInfos.remove(hostname);
    }
}
