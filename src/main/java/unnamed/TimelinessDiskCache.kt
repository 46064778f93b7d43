/*
 * Time-limited string cache that writes through SentryStandardCache and keeps the wrapped values
 * in a ConcurrentHashMap. store and putWithTimeout wrap a value together with its timeout. load
 * reads memory first, then the standard cache, and unwraps only values that isStillValid accepts.
 */
package unnamed

import android.text.TextUtils
import com.yl.lib.sentry.hook.cache.PrivacyCacheType
import java.util.concurrent.ConcurrentHashMap

/**
 * 有时效性的缓存类，内存中保留一份已写入的值
 */
class TimelinessDiskCache: PrivacyCache<String> (PrivacyCacheType.TIMELINESS_DISK){

    private val cache = ConcurrentHashMap<String, String>()

    override fun load(key: String, cacheValue: String?): Pair<Boolean, String?> {
        val cacheStr: String? = when {
            !cache.containsKey(key) -> {
                SentryStandardCache.instance.loadValue(key, "").run {
                    if (first) second?.toString() ?: cacheValue ?: ""
                    else second?.toString() ?: cacheValue ?: ""
                }
            }
            else -> cache[key] ?: cacheValue
        }
        // A valid entry returns true with the unwrapped value; an expired one is removed and the
        // caller's cacheValue comes back with false.
        return when {
            cacheStr != null -> {
                SentryStandardCache.instance.run {
                    if(isStillValid(cacheStr))
                        Pair(true,unwrapValue(cacheStr,cacheValue.orEmpty()))
                    else {
                        remove(key)
                        Pair(false,cacheValue)
                    }
                }
            }
            else -> Pair(false, cacheValue)
        }
    }

    override fun store(key: String, cacheValue: String?) {
        putWithTimeout(key,cacheValue.orEmpty(), 0L)
    }
   fun putWithTimeout(key: String, value: String, timeoutValue: Long) {
       // Empty keys are ignored, so nothing is kept in memory or persisted for them.
       if (TextUtils.isEmpty(key))
           return
       SentryStandardCache.instance.let {
           // The same wrapped string goes into memory and into the standard cache, so load unwraps
           // it the same way from either source.
           it.wrapValue(value,timeoutValue).let {value ->
               cache[key] = value
               it.putValue(key,value)
           }
       }
   }
}
