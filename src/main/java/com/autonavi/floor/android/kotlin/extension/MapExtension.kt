/*
 * Typed readers for loosely typed maps. An absent key gives null. The numeric readers return a
 * value that already has the target type, parse text, and convert any other Number, in that order.
 * Other types are logged and give null.
 */
package com.autonavi.floor.android.kotlin.extension

import com.autonavi.floor.android.log.KxLog

/**
 * 获取 key 的元素，并转为 Double
 */
inline fun Map<Any, Any>.doubleOf(key: Any?): Double? {
    val value = get(key) ?: return null
    // A String is a CharSequence, not a Number, so it is parsed: "3.5" gives 3.5, while "abc"
    // prints a stack trace and gives null.
    when(value) {
        is Double -> return value
        is CharSequence -> {
            var doubleValue: Double? = null
            try {
                doubleValue = value.toString().toDouble()
            } catch (e: Exception) {
                e.printStackTrace()

            }
            return doubleValue
        }
        is Number -> return value.toDouble()
        else -> {
            KxLog.e("格式转换异常", "Map中包含 key = $key 的元素，但不支持将该类型转为 Double 类型。目前支持将 Double、CharSequence、Number 转为 Double。")
        }
    }
    return null
}

/**
 * 获取 key 的元素，并转为 Int
 */
inline fun Map<Any, Any>.intOf(key: Any?): Int? {
    val value = get(key) ?: return null
    // A Number is truncated: a Double 3.9 becomes 3, and a Long outside Int range keeps only its
    // low 32 bits.
    when(value) {
        is Int -> return value
        is CharSequence -> {
            var intValue: Int? = null
            try {
                // Strict parsing: "3.0" fails here and gives null, although doubleOf would accept
                // it.
                intValue = value.toString().toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return intValue
        }
        is Number -> return value.toInt()
        else -> {
            KxLog.e("格式转换异常", "Map中包含 key = $key 的元素，但不支持将该类型转为 Int 类型。目前支持将 Int、CharSequence、Number 转为 Int。")
        }
    }
    return null
}

/**
 * 获取 key 的元素，并转为 Long
 */
inline fun Map<Any, Any>.longOf(key: Any?): Long? {
    val value = get(key) ?: return null
    when(value) {
        is Long -> return value
        is CharSequence -> {
            var longValue: Long? = null
            try {
                longValue = value.toString().toLong()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return longValue
        }
        is Number -> return value.toLong()
        else -> {
            KxLog.e("格式转换异常", "Map中包含 key = $key 的元素，但不支持将该类型转为 Long 类型。目前支持将 Long、CharSequence、Number 转为 Long。")
        }
    }
    return null
}

/**
 * 获取 key 的元素，并转为 String
 */
inline fun Map<Any, Any>.stringOf(key: Any?): String? {
    // Values of any type are turned into text through toString, so only an absent key gives null.
    return try {
        get(key)?.toString()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
