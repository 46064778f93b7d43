/*
 * Gets and removes string values by key, and reports StatisticData under a key.
 */
package unnamed;

import anetwork.channel.statist.StatisticData;

public interface KeyValueStore {
    String get(String key);
    void remove(String key);
    void report(String key, StatisticData data);
}
