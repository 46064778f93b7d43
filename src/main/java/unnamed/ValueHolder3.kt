/*
 * Mutable pair of a value array and a long timestamp, starting as empty and zero.
 */
package unnamed

class ValueHolder3 {
    var values: Array<out Any> = emptyArray()
    var timestamp: Long = 0
}
