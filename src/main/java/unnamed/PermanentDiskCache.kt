/*
 * Keeps values in memory in front of SentryPrefs: get answers from memory first and falls back to
 * disk, caching what it finds, while put writes to both.
 */
package unnamed

import com.yl.lib.sentry.hook.cache.PrivacyCacheType
import java.util.concurrent.ConcurrentHashMap

class PermanentDiskCache : PrivacyCache<String>(PrivacyCacheType.PERMANENT_DISK) {
    private val cache = ConcurrentHashMap<String, String?>()
    override fun get(key: String, defValue: String?): Pair<Boolean, String?> {
        if (cache.containsKey(key)) {
            return true to cache[key] as String
        }
        val findAtDisk = SentryPrefs.instance.loadValue(key, defValue?:"") as Pair<Boolean, String?>
        if (findAtDisk.first) {
           cache[key] = findAtDisk.second!!
        }
        return findAtDisk
    }

    override fun put(key: String, value: String?) {
        // Null becomes an empty string, since ConcurrentHashMap rejects null values.
        cache[key] = value ?: ""
        SentryPrefs.instance.putValue(key, value?:"")
    }


}
