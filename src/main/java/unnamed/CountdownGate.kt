/*
 * Invokes onZero at most once, on the first markDone call that leaves no constructor tag pending,
 * with each call locked on the gate.
 */
package unnamed

class CountdownGate(
    tags: Array<String>,
    var onZero: () -> Unit
) {
    private val pendingTags = HashMap<String, Boolean>()
    private var fired = false

    init {
        for (tag in tags) {
            pendingTags[tag] = true
        }
    }

    fun markDone(tag: String) {
        synchronized(this) {
            pendingTags.remove(tag)
            if (pendingTags.isEmpty() && !fired) {
                fired = true
                onZero.invoke()
            }
        }
    }
}
