/*
 * Fans each element out to a shared action and gathers the results back in input order. Each
 * element gets a NotifierImpl holding its index; when the action calls notifyFinish, the result is
 * stored under the lock in a TreeMap keyed by that index. Once the map holds as many entries as
 * the data list, the callback receives the results sorted by index. Actions may finish in any
 * order.
 */
package lorvario.task.aoi.single.submit.hadoop

import com.autonavi.floor.android.log.KxLog
import com.autonavi.floor.android.modules.concurrent.SafeLock
import java.util.TreeMap

/**
 * 允许为每个元素都创建一个处理组件，在每个组件处理完后，统一输出结果
 * 只保证结果顺序与输出顺序不会改变，不保证执行顺序
 **/
open class Hadoop<ElementType, ResultType>(
    val data: List<ElementType>?,
    val action: IAction<ElementType, ResultType>,
    var callback: IFinishCallback<ResultType>?
) {
    val extra: HashMap<String, Any> by lazy { hashMapOf() }
    val lock = SafeLock()
    val results = TreeMap<Int, Pair<ElementType?, ResultType?>>()



    private fun onFinishOne(index: Int, element: ElementType?, result: ResultType?) {
        var isAllFinished = false
        lock.lockRun {
            // A repeated index overwrites its entry rather than adding one, so only distinct
            // indexes count toward completion.
            results[index] = element to result
            if (results.size == data?.size) {
                isAllFinished = true
            }
        }
        if (!isAllFinished) {
            return
        }
        KxLog.i("Hadoop", "ready onAllFinished")
        onAllFinished()
    }


    fun onAllFinished() {
        KxLog.i("Hadoop", "onAllFinished")
        if (callback == null) {
            return
        }
        val datas = ArrayList<ResultType?>(results.size)

        // TreeMap entries iterate in ascending index, so results for elements 0, 1, 2 stay in that
        // order even if 2 finished first; the stored elements are dropped.
        lock.lockRun {
            results.entries.forEach {
                val resultType = it.value.second
                datas.add(resultType)
            }

        }

        callback?.onFinished(datas)

    }

    open fun start() {
        KxLog.d("Hadoop", "=================")
        KxLog.d("Hadoop", "Hadoop 开始")
        KxLog.d("Hadoop", "元素数量：${data?.size}")
        KxLog.d("Hadoop", "=================")
        // A null or empty list reports an empty list at once, because no notifier would ever fire.
        if (data.isNullOrEmpty()) {
            callback?.onFinished(arrayListOf())
            return
        }
        data.forEachIndexed { index, elementType ->
            val notifierImpl = NotifierImpl<ElementType, ResultType>(index, elementType, ::onFinishOne)
            action.onAction(elementType, notifierImpl)
        }
    }

    interface IFinishCallback<Result> {
        fun onFinished(results: List<Result?>)
    }

    interface INotifier<Result> {
        fun notifyFinish(result: Result?)
    }

    fun interface IAction<Element, R> {
        fun onAction(e: Element?, notifier: INotifier<R>)
    }

    class NotifierImpl<Element, Result>(
        val index: Int,
        private val element: Element?,
        val onFinish: (Int, Element?, Result?) -> Unit
    ) : INotifier<Result> {
        private var notified = false

        override fun notifyFinish(result: Result?) {
            // A second notifyFinish on the same notifier throws; notified is set only after
            // onFinish returns, so if onFinish throws the flag stays false.
            if (notified) {
                // TODO: 支持多次执行吗？
                throw IllegalStateException("这个组件已经被处理过了")
            }
            onFinish(index, element, result)
            notified = true
        }

    }

    companion object {
        /**
         * Wraps a lambda as an IAction; createFinishCallback does the same for IFinishCallback.
         */
        fun <Element, Result> createAction(action: (Element?, INotifier<Result>) -> Unit): IAction<Element, Result> {
            return object : IAction<Element, Result> {
                override fun onAction(e: Element?, notifier: INotifier<Result>) {
                    action(e, notifier)
                }
            }
        }

        fun <Result> createFinishCallback(callback: (List<Result?>) -> Unit): IFinishCallback<Result> {
            return object : IFinishCallback<Result> {
                override fun onFinished(results: List<Result?>) {
                    callback(results)
                }
            }
        }
    }
}
