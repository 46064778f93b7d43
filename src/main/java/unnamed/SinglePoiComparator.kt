/*
 * Orders points so necessary ones precede the others; points within a group compare equal.
 */
package unnamed

import lorvario.taskdb.database.entity.SinglePoi

class SinglePoiComparator : Comparator<SinglePoi> {
    override fun compare(
        o1: SinglePoi,
        o2: SinglePoi
    ): Int = (if (o1.necessary) 0 else 1).compareTo(if (o2.necessary) 0 else 1)

}
