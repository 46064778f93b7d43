/*
 * Adds no members, so HTTP caching gets all its behaviour from DiskCache.
 */
package com.autonavi.core.network.impl.cache;

public class HttpDiskCache extends DiskCache {
}
