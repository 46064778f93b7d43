/*
 * Holds a possibly null element together with its integer index.
 */
package unnamed

data class ElementWrapper<E>(
    val index: Int,
    val element: E?
)
