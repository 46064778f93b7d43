/*
 * Wraps an upstream flow in the channel-flow operator base so buffer and flowOn settings can be
 * fused onto it, while collection forwards each upstream value straight to the collector.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator

@OptIn(InternalCoroutinesApi::class)
internal class FlowBufferOperator<T>(
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    // -3: optional channel capacity
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
) : ChannelFlowOperator<T, T>(flow, context, capacity, onBufferOverflow) {

    /**
     * Fusion calls this to get a new wrapper over the same upstream flow with the merged settings.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> {
        return FlowBufferOperator(flow, context, capacity, onBufferOverflow)
    }

    /**
     * Lets the base class use the bare upstream flow when no channel is needed.
     */
    override fun dropChannelOperators(): Flow<T>? = flow

    override suspend fun flowCollect(collector: FlowCollector<T>) {
        flow.collect(collector)
    }
}
