/*
 * Helpers that read a null Boolean as false and fill a FloatArray with one value.
 */
package unnamed

fun isNullOrFalse(bool: Boolean?): Boolean {
    return bool == null || bool == false
}

fun unboxOrFalse(bool: Boolean?): Boolean {
    return bool ?: false
}

fun filledArray(element: Float, num: Int): FloatArray =
    FloatArray(num) { element }
