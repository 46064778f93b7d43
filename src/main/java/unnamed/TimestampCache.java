/*
 * Remembers, for each wifi id and each cell id, when its signal strength last changed, and reports
 * that age in seconds. Each kind has a current map, a spare map and its own lock: an update fills
 * the spare from the current map, swaps the two and clears the old one. Ages are negative for
 * entries made by the first update, positive otherwise, and 0 for unknown ids.
 */
package unnamed;

import android.os.SystemClock;
import android.util.LongSparseArray;

import java.util.List;

/**
 * A cache for Wifi and Cell Id Timestamp.
 */
public final class TimestampCache {
  /**
   * volatile lets the double-checked lock in getInstance publish a fully built instance.
   */
  public static volatile TimestampCache instance;
  public static Object instanceLock = new Object();

  public static TimestampCache getInstance() {
    if (instance == null) {
      synchronized (instanceLock) {
        if (instance == null) {
          instance = new TimestampCache();
        }
      }
    }
    return instance;
  }

  public static final class CacheEntry {

    public int rssi;

    /**
     * elapsedRealtime milliseconds at the last rssi change; this clock keeps counting during sleep
     * and ignores wall-clock changes.
     */
    public long timestamp;

    // false when set while the previous cache was empty.
    public boolean seen;
  }

  public static long now() {
    return SystemClock.elapsedRealtime();
  }

  public final short getWifiAge(long key) {
    synchronized (wifiLock) {
      return signedAgeSeconds(wifiCache, key);
    }
  }

  public final void updateWifi(List<SignalReading> signals) {
    // An empty scan leaves the cache as it was; otherwise ids missing from the scan are dropped,
    // since the new map holds only the listed ids.
    if (signals.isEmpty()) {
      return;
    }
    synchronized (wifiLock) {
      LongSparseArray<CacheEntry> oldCache = wifiCache;
      LongSparseArray<CacheEntry> cache = wifiBackup;

      // fill the new cache from the old one.
      updateCache(signals, oldCache, cache);
      // exchange the cache.
      wifiCache = cache;
      // The old map becomes the spare, and clearing it leaves it empty for the next update.
      wifiBackup = oldCache;
      // clear the cache.
      oldCache.clear();
    }
  }

  public final short getCellAge(long key) {
    synchronized (cell_lock) {
      return signedAgeSeconds(cell_cache, key);
    }
  }

  public final void updateCell(List<SignalReading> signals) {
    if (signals.isEmpty()) {
      return;
    }
    synchronized (cell_lock) {
      LongSparseArray<CacheEntry> oldCache = cell_cache;
      LongSparseArray<CacheEntry> cache = cell_backup;

      // fill the new cache from the old one.
      updateCache(signals, oldCache, cache);

      cell_cache = cache;
      cell_backup = oldCache;
      // clear the cache.
      oldCache.clear();
    }
  }

  public static short signedAgeSeconds(LongSparseArray<CacheEntry> cache,
      long key) {
    synchronized (cache) {
      CacheEntry entry = cache.get(key);
      if (entry == null) {
        return 0;
      }

      // For example, 2500 ms gives 2 s, 500 ms is raised to 1 so a known id never reads 0, and
      // ages cap at 32767 s.
      short age = (short) Math.max(1,
          Math.min(Short.MAX_VALUE, (
              TimestampCache.now() - entry.timestamp) / 1000));

      if (!entry.seen) {
        age = (short) -age;
      }
      return age;
    }
  }

  public static void updateCache(List<SignalReading> signals,
      LongSparseArray<CacheEntry> oldCache, LongSparseArray<CacheEntry> cache) {
    long now = now();

    // Initialize all new aged at now.
    if (oldCache.size() == 0) {
      for (SignalReading reading : signals) {
        CacheEntry entry = new CacheEntry();
        entry.rssi = reading.getRssi();
        entry.timestamp = now;
        entry.seen = false;
        cache.put(reading.getId(), entry);
      }
    } else { // Use old aged at known networks.
      for (SignalReading reading : signals) {
        long key = reading.getId();
        // An unchanged rssi keeps the old entry object, so its timestamp, seen flag and age carry
        // over.
        CacheEntry entry = oldCache.get(key);
        if (entry == null) {
          entry = new CacheEntry();
          entry.rssi = reading.getRssi();
          entry.timestamp = now;
          entry.seen = true;
        } else if (entry.rssi != reading.getRssi()) {
          entry.rssi = reading.getRssi();
          entry.timestamp = now;
          entry.seen = true;
        }
        // If an id repeats within one list, the last reading's entry is the one kept.
        cache.put(key, entry);
      }
    }
  }

  /**
   * A mapping of wifi id -> CacheEntry.
   */
  public Object wifiLock = new Object();
  /**
   * The current map, read by getWifiAge and replaced by wifiBackup at each update.
   */
  public LongSparseArray<CacheEntry> wifiCache = new LongSparseArray<>();
  public LongSparseArray<CacheEntry> wifiBackup = new LongSparseArray<>();

  /**
   * A mapping of cell_id -> CacheEntry
   */
  public Object cell_lock = new Object();
  public LongSparseArray<CacheEntry> cell_cache = new LongSparseArray<>();
  public LongSparseArray<CacheEntry> cell_backup = new LongSparseArray<>();
}
