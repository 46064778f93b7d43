package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Context element that appends the coroutine name and this id to the current thread's name
 * while the coroutine runs, and restores the old name afterwards.
 */
internal data class CoroutineId(
    val id: Long
) : AbstractCoroutineContextElement(CoroutineId), ContextElement<String> {
    
    companion object Key : CoroutineContext.Key<CoroutineId>

    override fun toString(): String = "CoroutineId($id)"

    override fun updateThreadName(context: CoroutineContext): String {
        val coroutineName = context[CoroutineName]?.name ?: "coroutine"
        val currentThread = Thread.currentThread()
        val oldName = currentThread.name
        // Cut any earlier " @..." suffix so repeated updates replace it instead of piling up. For
        // example, "main @a#1" with name b and id 2 becomes "main @b#2".
        var lastIndex = oldName.lastIndexOf(" @")
        if (lastIndex < 0) lastIndex = oldName.length
        // The extra 10 covers " @", '#' and the id digits. It is only a capacity hint.
        currentThread.name = buildString(lastIndex + coroutineName.length + 10) {
            append(oldName.substring(0, lastIndex))
            append(" @")
            append(coroutineName)
            append('#'); append(id)
        }
        // The full prior name is returned so restore puts back exactly what was there.
        return oldName
    }

    override fun restoreThreadName(context: CoroutineContext, oldState: String) {
        Thread.currentThread().name = oldState
    }
}
