/*
 * Reads a Parcelable class's static CREATOR by reflection, with reified T supplying the class; a
 * field that is not a Creator throws IllegalArgumentException.
 */
package unnamed

import android.os.Parcelable

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline fun <reified T : Parcelable> getCreator(): Parcelable.Creator<T> {
    val CREATOR = T::class.java.getDeclaredField("CREATOR")[null]
    return CREATOR as? Parcelable.Creator<T>
            ?: throw IllegalArgumentException("Could not access CREATOR field in class ${T::class.simpleName}")
}
