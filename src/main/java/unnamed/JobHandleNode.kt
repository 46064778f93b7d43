/*
 * Abstract base for nodes bound to a job: each reports itself active, has no node list, and
 * dispose passes the node to the job cast to JobSupport.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle

import kotlinx.coroutines.JobSupport
import kotlin.jvm.JvmField

abstract class JobHandleNode<J : Job>(
    @JvmField
    val job: J
) : NodeBase(), DisposableHandle, JobState {
    override val isActive get() = true
    override fun dispose() = (job as JobSupport).Z0(this)

    override val nodeList: NodeList?
        get() {
            return null
        }
}
