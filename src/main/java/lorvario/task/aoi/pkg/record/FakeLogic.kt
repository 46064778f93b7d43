/*
 * A synchronous logic that returns all locally stored individual yard POIs for the uid passed in
 * its params. setParams must run before run, or the query gets a null uid.
 */
package lorvario.task.aoi.pkg.record

import com.prinefen.router.logic.BaseSyncLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.annotation.Logic
import lorvario.taskdb.database.CommunityDatabase

@Logic("获取本地所有区域单点的Logic")
class FakeLogic : BaseSyncLogic() {
    private var uid: String? = null

    override fun run(): LogicResult {
        return markResult(
                4, CommunityDatabase.getInstance().individualYardPoiDao.queryAllTaskWithUserID(uid)
        )
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        // The "uid" key matches the one FakeRecordActivity puts in its logic params.
        uid = stringOf(params, "uid")
    }
}
