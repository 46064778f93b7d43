// Stand-in for MTOP (mtopsdk), which no registry serves (its network layer's cache entry).
package anetwork.network.cache;

public class RpcCache {
}
