/*
 * Adapts a ReceiveChannel into a ChannelFlow, with an optional guard that lets it be consumed only
 * once. collect, produceImpl and broadcastImpl call ensureSingleUse before touching the channel;
 * collect does so directly or through produceImpl. ensureSingleUse atomically flips the consumed
 * field through a field updater. With the default capacity the channel itself is read or handed
 * out. Instances made by create with another capacity or context go through ChannelFlow's
 * producer, which feeds collectTo.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAllImpl
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.SendingCollector

/**
 * [ChannelFlow] backed by a [ReceiveChannel]. When [singleUse] is set, the flow can be collected
 * only once and further attempts throw [IllegalStateException].
 */
@Suppress("DEPRECATION")
@OptIn(ExperimentalCoroutinesApi::class, InternalCoroutinesApi::class)
private class ConsumeAsChannelFlow<T>(
    channel: ReceiveChannel<T>,
    private val singleUse: Boolean,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    private val channel: ReceiveChannel<T> = channel

    @Volatile
    private var consumed = 0

    private fun ensureSingleUse() {
        // getAndSet(1) returns the previous value, so only the first caller sees 0, and any later
        // or concurrent collection of a single-use instance throws; without singleUse the flag is
        // never touched.
        if (singleUse && consumedUpdater.getAndSet(this, 1) != 0) {
            throw IllegalStateException("ReceiveChannel.consumeAsFlow can be collected just once")
        }
    }

    override fun additionalToStringProps(): String = "channel=$channel"

    // With the default capacity (-3) the channel is consumed directly
    override suspend fun collect(collector: FlowCollector<T>) {
        if (capacity == -3) {
            ensureSingleUse()
            // singleUse is passed as the consume flag, so a single-use flow cancels the channel
            // once collection finishes or fails.
            collector.emitAllImpl(channel, singleUse)
        } else {
            super.collect(collector)
        }
    }

    override fun broadcastImpl(
        scope: CoroutineScope,
        start: CoroutineStart
    ): BroadcastChannel<T> {
        ensureSingleUse()
        return super.broadcastImpl(scope, start)
    }

    override suspend fun collectTo(scope: ProducerScope<T>) =
        SendingCollector(scope).emitAllImpl(channel, singleUse)

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> =
        ConsumeAsChannelFlow(channel, singleUse,context, capacity, onBufferOverflow)

    override fun dropChannelOperators(): Flow<T>? = ConsumeAsChannelFlow(channel, singleUse)

    /**
     * With the default capacity the channel itself is returned; otherwise ChannelFlow launches a
     * producer that runs collectTo into a buffer of the requested capacity.
     */
    override fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> {
        ensureSingleUse()
        return if (capacity == -3) channel else super.produceImpl(scope)
    }

    companion object {
        private val consumedUpdater =
            AtomicIntegerFieldUpdater.newUpdater(ConsumeAsChannelFlow::class.java, "consumed")
    }
}
