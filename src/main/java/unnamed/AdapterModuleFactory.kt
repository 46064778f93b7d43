/*
 * Default factory methods that each wrap the given BaseQuickAdapter in a newly created module
 * instance; implementers keep these defaults unless they override a method.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter

interface AdapterModuleFactory {
    fun createDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>): AdapterRefresher {
        return AdapterRefresher(baseQuickAdapter)
    }

    fun createLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): LoadMoreModule {
        return LoadMoreModule(baseQuickAdapter)
    }

    fun createAnimationModule(baseQuickAdapter: BaseQuickAdapter<*, *>): DragSwipeManager {
        return DragSwipeManager(baseQuickAdapter)
    }
}
