package lorvario.task.aoi.pkg.record.list.model.logic

import com.autonavi.floor.android.log.KxLog
import com.prinefen.router.logic.ILogicHandler
import com.prinefen.router.logic.LogicResult

/**
 * Wraps another ILogicHandler and logs each result's code and data under the "ASIA_TEST" tag
 * before passing the same result on to it.
 */
class LoggingLogicHandler(private val handler: ILogicHandler) : ILogicHandler {

    override fun onResponse(result: LogicResult) {
        KxLog.i("ASIA_TEST", "执行完毕！ code = ${result.code}, data = ${result.data}")
        handler.onResponse(result)
    }
}
