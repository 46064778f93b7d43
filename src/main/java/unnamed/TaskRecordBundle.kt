/*
 * Holds a record's numeric type with optional title and detail text; the companion names the type
 * codes 1 through 11.
 */
package unnamed

data class TaskRecordBundle(val type: Int, val title: String?, val detail: String?) {

    companion object {
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        const val TYPE_5 = 5
        const val TYPE_6 = 6
        const val TYPE_7 = 7
        const val TYPE_8 = 8
        const val TYPE_9 = 9
        const val TYPE_10 = 10
        const val TYPE_11 = 11
    }
}
