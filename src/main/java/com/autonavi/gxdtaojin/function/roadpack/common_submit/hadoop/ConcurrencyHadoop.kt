/*
 * Runs an action over the list's elements with at most maxConcurrent running at once. Each element
 * is queued with its original index. onStart takes a batch from the queue and gives each element
 * an IndexedNotifier. Each report comes back to onFinishOne, which stores the result, lowers
 * running and may start the next batch. Set maxConcurrent before calling start.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_submit.hadoop

import java.util.LinkedList
import java.util.Queue
import unnamed.ElementWrapper
import unnamed.Logger6
import com.autonavi.floor.android.kotlin.extension.sizeOrZero

class ConcurrencyHadoop<E, R>(
    list: List<E>?, action: Action<E, R>, callback: Callback<R>?) : Hadoop<E, R>(list, action, callback) {
    /**
     * Pending elements, each tagged with its position in the input list, so results are stored by
     * input order.
     */
    private val queue: Queue<ElementWrapper<E>>
    private var running: Int = 0
    private var total: Int = 0
    private var finished: Int = 0

    private fun wrapElements(list: List<E>?): Queue<ElementWrapper<E>> = LinkedList<ElementWrapper<E>>().apply {
        list?.forEachIndexed { index: Int, item: E? ->
            this.add(ElementWrapper(index, item))
        }
    }

    init {
        queue = wrapElements(list)
    }

    var maxConcurrent = Int.MAX_VALUE

    private fun onFinishOne(index: Int, element: E?, result: R?) {
        dispatcher.lockRun {
            finished++
            Logger6.info("ConcurrencyHadoop", "第${index}个元素已完成")
            results[index] = Pair(element, result)
            running--

            val needStartAgain = running <= maxConcurrent / 2
            if (needStartAgain) onStart()
        }
    }

    override fun start() {
        total = list.sizeOrZero()
        finished = 0
        // Lists shorter than the limit start all at once through the base class.
        if (list.sizeOrZero() < maxConcurrent) {
            super.start()
            return
        }
        onStart()
    }

    private fun onStart() {
        // queue 里面什么都没有，并且所有任务都已完成的时候，完成任务
        // 如果queue里面还有东西，那就需要继续处理
        val readyToFinish = queue.isEmpty() && total == finished
        if (readyToFinish) {
            Logger6.info("ConcurrencyHadoop", "onStart -> ready onAllFinished")
            super.onAllFinished()
            return
        }
        // Capped by the free slots and the remaining queue, so the batch never takes more elements
        // than are queued.
        val max = Math.min(queue.size, maxConcurrent - running)
        running += max

        dispatcher.lockRun {
            repeat(max) {
                val wrapped = queue.poll() ?: return@repeat
                val notifier = IndexedNotifier<E, R>(wrapped.index, wrapped.element, ConcurrencyHadoop@::onFinishOne)
                action.run(wrapped.element, notifier)
            }
        }
    }
}
