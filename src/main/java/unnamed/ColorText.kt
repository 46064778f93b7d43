/*
 * Holds a name together with a color string that may be null.
 */
package unnamed

data class ColorText(
    val name: String,
    val color: String?,
)
