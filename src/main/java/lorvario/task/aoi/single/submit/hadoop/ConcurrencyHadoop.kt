/*
 * Runs the action on each element with at most maxConcurrency in flight, using the base class's
 * index-keyed results and lock. Indexed elements are queued at construction; start launches a
 * first batch, and each finish notice may pull the next batch until the queue drains and every
 * element has reported.
 */
package lorvario.task.aoi.single.submit.hadoop

import com.autonavi.floor.android.kotlin.extension.sizeOrZero
import com.autonavi.floor.android.log.KxLog
import java.util.LinkedList
import java.util.Queue
import kotlin.math.min

/**
 * 可以控制并发量的[Hadoop]
 **/
class ConcurrencyHadoop<Element, Result>(
    data: List<Element>?,
    action: Hadoop.IAction<Element, Result>,
    callback: Hadoop.IFinishCallback<Result>?,
) : Hadoop<Element, Result>(data, action, callback) {
    /**
     * No cap by default; start compares the element count with it, so it has to be set before
     * start.
     */
    var maxConcurrency: Int = Int.MAX_VALUE
    private var runningCount: Int = 0
    private var totalCount: Int = 0
    private var finishedCount: Int = 0
    private var pendingQueue: Queue<ElementWrapper<Element>> = buildQueue(this.data)

    private fun buildQueue(data: List<Element>?): Queue<ElementWrapper<Element>> {
        val list = LinkedList<ElementWrapper<Element>>()
        data?.forEachIndexed { index, e ->
            list.add(ElementWrapper(index, e))
        }
        return list
    }


    private fun startBatch() {
        // After the last notice runningCount is 0, which is within half of any positive cap, so
        // onFinishOne lands here and the final callback fires.
        if (pendingQueue.isEmpty() && totalCount == finishedCount) {
            KxLog.i("ConcurrencyHadoop", "onStart -> ready onAllFinished")
            onAllFinished()
            return
        }
        // Fills only the free slots: with 3 queued, a cap of 4 and 2 running, inc is 2.
        val inc = min(pendingQueue.size, maxConcurrency - runningCount)
        runningCount += inc
        lock.lockRun {
            for (i in 0 until inc) {
                val poll = pendingQueue.poll()
                if (poll != null) {
                    val notifierImpl =
                        NotifierImpl<Element, Result>(poll.index, poll.element, ::onFinishOne)
                    action.onAction(poll.element, notifierImpl)
                }
            }
        }
    }

    private fun onFinishOne(index: Int, element: Element?, result: Result?) {
        var needStartAgain = false
        lock.lockRun {
            finishedCount++
            KxLog.i("ConcurrencyHadoop", "第${index}个元素已完成")
            results[index] = element to result
            runningCount--
            // 运行中的数量降到并发上限的一半及以下时，继续补充下一批
            needStartAgain = runningCount <= maxConcurrency / 2
            if (needStartAgain) {
                startBatch()
            }
        }

    }


    override fun start() {
        totalCount = data.sizeOrZero()
        finishedCount = 0
        // Fewer elements than the cap run all at once on the base path, whose own finish handler
        // reports completion.
        if (data.sizeOrZero() < maxConcurrency) {
            super.start()
            return
        }
        startBatch()
    }
}
