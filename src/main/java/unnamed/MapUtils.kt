/*
 * Extension getters read a map entry and coerce it to Double, Int, Long or String. They return
 * null when the key is absent, maps to null, or cannot be converted. Exact types pass through,
 * text is parsed with the stack trace printed on failure, and other Numbers go through Kotlin's
 * narrowing conversions.
 */
package unnamed

fun Map<Any?, Any?>.getDouble(key : Any?) : Double? {
    val value = this[key] ?: return null
    if (value is Double) {
        return value
    }
    // Text is parsed strictly: "3.5" gives 3.5, while "abc" throws NumberFormatException, which is
    // printed, and the result is null.
    if (value is CharSequence) {
        try {
            return value.toString().toDouble()
        }catch (e : Exception) {
            e.printStackTrace()
        }
        return null
    }
    if (value is Number) {
        return value.toDouble()
    }
    return null
}
fun Map<Any?, Any?>.getInt(key : Any?) : Int? {
    val value = this[key] ?: return null
    if (value is Int) {
        return value
    }
    // Unlike the Number branch, text is not truncated: "3.7" fails to parse and gives null,
    // whereas the Double 3.7 becomes 3.
    if (value is CharSequence) {
        try {
            return value.toString().toInt()
        }catch (e : Exception) {
            e.printStackTrace()
        }
        return null
    }
    // toInt truncates toward zero and wraps Long values, so 5_000_000_000L yields 705032704.
    if (value is Number) {
        return value.toInt()
    }
    return null
}
fun Map<Any?, Any?>.getLong(key : Any?) : Long? {
    val value = this[key] ?: return null
    if (value is Long) {
        return value
    }
    if (value is CharSequence) {
        try {
            return value.toString().toLong()
        }catch (e : Exception) {
            e.printStackTrace()
        }
        return null
    }
    if (value is Number) {
        return value.toLong()
    }
    return null
}
fun Map<Any?, Any?>.getString(key : Any?) : String? {
    try {
        // Any non-null value is turned into a string, so the Double 2.0 comes back as "2.0". The
        // catch only covers exceptions from the lookup or from toString.
        return this[key]?.toString()
    }catch (e : Exception) {
        e.printStackTrace()
    }
    return null
}
