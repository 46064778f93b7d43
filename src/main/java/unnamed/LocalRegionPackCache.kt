package unnamed

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The order ids of the region packs stored on this device, as last read for the wait-submit list.
 */
class LocalRegionPackCache private constructor() {
    private val orderIds = CopyOnWriteArraySet<String>()

    fun update(ids: Collection<String>) {
        orderIds.clear()
        orderIds.addAll(ids)
    }

    fun hasPack(orderId: String?): Boolean = orderId != null && orderIds.contains(orderId)

    companion object {
        private val instance = LocalRegionPackCache()

        @JvmStatic
        fun getInstance(): LocalRegionPackCache = instance
    }
}
