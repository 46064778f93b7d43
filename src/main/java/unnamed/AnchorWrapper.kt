package unnamed

/**
 * Works on all four anchors of [anchors] at once (attachAllTo, marginAll).
 */
class AnchorWrapper(val anchors: ConstraintAnchorHolder)
