/*
 * Holds one ConstraintAnchors value, exposed read-only as make.
 */
package unnamed

class MakeHolder(val make: ConstraintAnchors)
