/*
 * Contract for an RPC response cache: deciding whether a request should or may be cached, building
 * and looking up cache keys by API name and version, and checking whether a cached response is
 * valid.
 */
package unnamed;

import anetwork.network.cache.RpcCache;

import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.network.domain.Request;

public interface MtopCacheHandler {
  boolean shouldCache(Request request, CacheRequestContext context);

  RpcCache getCache(String apiName, String version, String cacheKey);

  boolean isCacheable(Request request, Map<String, List<String>> headers);

  String buildCacheKey(CacheKeyInput input);

  @Deprecated
  String getCacheKeyLegacy(String apiName, String version);

  String getApiKey(String apiName);

  boolean isCacheValid(String apiName, String apiVersion, MtopResponse mtopResponse);
}
