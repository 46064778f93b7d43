/*
 * Wraps another handler so that every result is first logged with its code and data under the
 * ZHP_TEST tag, then passed on unchanged.
 */
package lorvario.task.community.single.record.list.model.logic

import com.autonavi.floor.android.log.KxLog
import com.prinefen.router.logic.ILogicHandler
import com.prinefen.router.logic.LogicResult

class LoggingResultHandler(val handler: ILogicHandler) : ILogicHandler {

    override fun onResponse(result: LogicResult) {
        KxLog.i("ZHP_TEST", "执行完毕！" + " code = " + result.code + ", data = " + result.data)
        handler.onResponse(result)
    }
}
