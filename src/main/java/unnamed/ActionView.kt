package unnamed

/**
 * A view whose measured size its measure listeners may replace.
 */
interface ActionView {
    fun applyMeasuredDimension(width: Int, height: Int)
}
