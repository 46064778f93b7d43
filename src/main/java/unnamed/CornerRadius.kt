/*
 * Holds per-corner radii with side-wide fallbacks and expands them into an eight-value radii
 * array, one x and y pair per corner, clockwise from top-left.
 */
package unnamed

data class CornerRadius(
    var topLeft: Float? = null,
    var topRight: Float? = null,
    var bottomRight: Float? = null,
    var bottomLeft: Float? = null,
    var top: Float? = null,
    var bottom: Float? = null,
    var left: Float? = null,
    var right: Float? = null
) {

    fun toRadiiArray(default: Float): FloatArray {
        // A specific corner wins, then top or bottom, then left or right, then default:
        // CornerRadius(top = 8f, left = 4f) gives tl 8 and bl 4.
        val tl = topLeft ?: top ?: left ?: default
        val tr = topRight ?: top ?: right ?: default
        val br = bottomRight ?: bottom ?: right ?: default
        val bl = bottomLeft ?: bottom ?: left ?: default

        return floatArrayOf(
            tl, tl,
            tr, tr,
            br, br,
            bl, bl
        )
    }

    override fun toString(): String {
        return "Radius(topLeft=$topLeft, topRight=$topRight, bottomRight=$bottomRight, bottomLeft=$bottomLeft, top=$top, bottom=$bottom, left=$left, right=$right)"
    }
}
