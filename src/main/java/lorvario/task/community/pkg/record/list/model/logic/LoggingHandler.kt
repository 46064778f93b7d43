/*
 * Wraps another handler: it logs each result's code and data, then passes the same result on to
 * the wrapped handler.
 */
package lorvario.task.community.pkg.record.list.model.logic

import com.autonavi.floor.android.log.KxLog
import com.prinefen.router.logic.ILogicHandler
import com.prinefen.router.logic.LogicResult

class LoggingHandler(private val handler: ILogicHandler) : ILogicHandler {
    override fun onResponse(it: LogicResult) {
        KxLog.i("ZHP_TEST", "执行完毕！ code = ${it.code}, data = ${it.data}")
        handler.onResponse(it)
    }
}
