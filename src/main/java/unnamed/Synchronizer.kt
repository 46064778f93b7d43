/*
 * Runs a block while holding the given object's monitor and returns the block's result; noOp does
 * nothing.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi

object Synchronizer {

    @InternalCoroutinesApi
    fun <T> runSynchronized(obj:Any , block:()->T):T{
        synchronized(obj){
            return block()
        }
    }
    @InternalCoroutinesApi
    fun noOp() {}
}
