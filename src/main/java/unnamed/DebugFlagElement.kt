/*
 * Coroutine context element holding a mutable flag, which defaults to false and is found in a
 * context through its companion DebugFlagKey.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField

class DebugFlagElement : AbstractCoroutineContextElement(DebugFlagKey) {
    @JvmField
    var flag = false

    companion object DebugFlagKey : CoroutineContext.Key<DebugFlagElement>
}
