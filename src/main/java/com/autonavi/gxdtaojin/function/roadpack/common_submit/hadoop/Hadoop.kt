/*
 * Applies an action to every list element at once and gathers the results in input order. start
 * gives each element an IndexedNotifier bound to its index. When the action reports through it,
 * onFinishOne stores the result in results under the lock. Once every index has reported,
 * onAllFinished passes the ordered values to the callback.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_submit.hadoop

import java.util.TreeMap
import unnamed.Logger6
import com.autonavi.floor.android.modules.concurrent.SafeLock

open class Hadoop<ElementType, ResultType>(
    val list: List<ElementType>?,
    val action: Action<ElementType, ResultType>,
    var callback: Callback<ResultType>?
) {

    /**
     * Implementations must call the notifier's onResult once per element, on any thread and at any
     * time; the run only completes after every element has reported.
     */
    interface Action<Element, R> {
        fun run(element: Element?, notifier: Notifier<R>)
    }

    interface Notifier<Result> {
        fun onResult(result: Result?)
    }

    interface Callback<Result> {
        fun onFinished(results: List<Result?>)
    }

    val extra: HashMap<String, Any> by lazy {
        hashMapOf<String, Any>()
    }

    /**
     * Adapters that wrap plain lambdas as Action and Callback.
     */
    companion object {
        fun <Element, Result> fromAction(action: (Element?,  Notifier<Result>) -> Unit) =
            object : Action<Element, Result> {
                override fun run(element: Element?, notifier: Notifier<Result>) {
                    action.invoke(element, notifier)
                }
            }

        fun <Result> fromCallback(callback: (List<Result?>) -> Unit) =
            object : Callback<Result> {
                override fun onFinished(results: List<Result?>) {
                    callback.invoke(results)
                }
            }
    }

    protected val dispatcher = SafeLock()



    // 保存所有元素的起始顺序与处理结果的对应关系
    // key 表示元素的起始顺序位置，元素首次放入待处理数组时的位置
    val results = TreeMap<Int, Pair<ElementType?, ResultType?>>()

    protected fun onAllFinished() {
        Logger6.info("Hadoop", "onAllFinished")
        if (callback == null) {
            return
        }
        // Values are copied while holding the lock, and the callback is invoked after the lock is
        // released.
        val tempResults = ArrayList<ResultType?>(results.size)
        dispatcher.lockRun {
            results.forEach {
                // 按start从小到大排序的
                tempResults.add(it.value.second)
            }
        }
        callback?.onFinished(tempResults)
    }

    private fun onFinishOne(index: Int, element: ElementType?, result: ResultType?) {
        var isAllFinished = false
        dispatcher.lockRun {
            results[index] = Pair(element, result)
            // Keys are distinct element indices, so reaching the list size means every element has
            // reported.
            if (list?.size == results.size) {
                isAllFinished = true
            }
        }
        if (!isAllFinished) {
            return
        }
        Logger6.info("Hadoop", "ready onAllFinished")
        onAllFinished()
    }

    protected class IndexedNotifier<Element, Result>(
        val index: Int,
        private val element: Element?,
        val onFinish: (Int, Element?, Result?) -> Unit
    ) : Notifier<Result> {
        private var notified = false

        override fun onResult(result: Result?) {
            // A second report for the same element throws. The flag is set only after onFinish
            // returns, so if onFinish throws, the notifier can still be called again.
            if (notified) {
                throw IllegalStateException("这个组件已经被处理过了")
            }

            onFinish.invoke(index, element, result)
            notified = true
        }
    }

    open fun start() {
        Logger6.debug("Hadoop", "=================")
        Logger6.debug("Hadoop", "Hadoop 开始")
        Logger6.debug("Hadoop", "元素数量：${list?.size}")
        Logger6.debug("Hadoop", "=================")
        // A null or empty list reports an empty result list at once, without going through
        // onAllFinished.
        if (list.isNullOrEmpty()) {
            callback?.onFinished(ArrayList())
            return
        }
        list!!.forEachIndexed { index, element ->
            // 对于每一个元素，都创建一个 Notifier 调用 Hadoop#onFinishOne ，通知 Hadoop 组件自身，这个元素已经处理完了
            val notifier = IndexedNotifier<ElementType, ResultType>(index, element, Hadoop@ this::onFinishOne)
            // 将这个 Notifier 交给外界，让外界可以任意时刻发送通知
            action.run(element, notifier)
        }
    }

}
