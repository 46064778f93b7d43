/*
 * Holds a single ConstraintAnchors passed in at construction, exposed read-only as maker.
 */
package unnamed

class MakerHolder(make: ConstraintAnchors) {
    val maker: ConstraintAnchors = make
}
