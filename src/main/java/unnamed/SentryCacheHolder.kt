/*
 * Stores strings in the "sentry" SharedPreferences file and can wrap them in a header holding
 * write time and lifetime. wrapValue builds the header, hasTimestampHeader recognises it,
 * isStillValid checks expiry and unwrapValue strips it. Put, load and remove reach the preferences
 * only when PrivacySentry supplies an application context.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.yl.lib.sentry.hook.PrivacySentry

/**
 * 以SharedPreferences缓存字符串，值前可带时间戳和有效期
 */
class SentryCacheHolder {

    object SentryPrefs {

        private var cachedPreferences: SharedPreferences? = null
        const val SEPARATOR = "|"
        const val ONE_MINUTE_MILLIS = (1 * 60 * 1000).toLong()
        const val ONE_HOUR_MILLIS: Long = 1 * 60 * 60 * 1000
        const val ONE_DAY_MILLIS: Long = 24 * ONE_HOUR_MILLIS

        /**
         * Sentinel default for getString, letting loadValue tell a missing key from a stored
         * value.
         */
        private const val EMPTY_MARKER = "|PrivacyEmpty|"

        /**
         * The layout is the 13-digit millisecond time, the expiration digits, SEPARATOR, then the
         * value; wrapping "abc" with 60000 gives the time followed by "60000|abc".
         */
        fun wrapValue(value: String, millis_expiration: Long): String {
            return (System.currentTimeMillis().toString() + millis_expiration + SEPARATOR
                    + value)
        }

        fun unwrapValue(value: String, default: String): String {
            if (TextUtils.isEmpty(value)) {
                return default
            }
            if (!hasTimestampHeader(value)) {
                return value
            }
            // Cuts at the first SEPARATOR, which ends the header, so separators inside the value
            // survive.
            return value.substring(value.indexOf(SEPARATOR) + 1, value.length)
        }

        fun isStillValid(value: String): Boolean {
            if (!hasTimestampHeader(value)) {
                return false
            }
            // Extract the timestamp and the expiration
            try {
                // The time fills the first 13 characters and the expiration runs up to SEPARATOR;
                // a value written at time T with 60000 stays valid while now minus T is under
                // 60000, and unparsable digits give false.
                val timeString = value.substring(0, 13)
                val expirationString =
                    value.substring(13, value.indexOf(SEPARATOR))
                return System.currentTimeMillis() - timeString.toLong() < expirationString.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }

        /*
     * Get the SharedPreferences object. Returns null if no context is available.
     */
        fun getPreferences(): SharedPreferences? {
            if (cachedPreferences != null) {
                return cachedPreferences
            }

            PrivacySentry.Privacy.getApplicationContext()?.let {
                return it.getSharedPreferences(
                    "sentry", Context.MODE_PRIVATE
                )
            }
            return null
        }

        fun putValue(key: String, value: String) {
            val preferences = getPreferences()
            preferences?.edit()?.putString(key, value)?.apply()
        }

        fun loadValue(
            key: String,
            defaultValue: String
        ): kotlin.Pair<Boolean, Any?> {
            // Without a context there are no preferences, so the default comes back with false.
            if (getPreferences() == null) {
                return kotlin.Pair(false, defaultValue)
            }
            val value =
                getPreferences()?.getString(key, EMPTY_MARKER)
            val found = EMPTY_MARKER != value
            return kotlin.Pair(found, if (found) value else defaultValue)
        }

        fun remove(key: String) {
            val preferences = getPreferences()
            preferences?.edit()?.remove(key)?.apply()
        }

        /**
         * Requires more than 15 characters and the first SEPARATOR after index 13, leaving room
         * for the 13-digit time and at least one expiration digit.
         */
        fun hasTimestampHeader(value: String?): Boolean {
            // We need at least 13 characters for the timestamp to exist and 15 for the
            // full header.
            return null != value && value.length > 15 && value.indexOf(SEPARATOR) > 13
        }
    }
}
