/*
 * Synchronously queries the yard-POI DAO for all rows stored under one user ID and returns them as
 * the logic result. setParams must run first to supply "uid"; without it the query receives null.
 * The annotation string matches what FakeRecordActivity.logicName() returns.
 */
package lorvario.task.community.pkg.record

import com.prinefen.router.logic.BaseSyncLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.annotation.Logic

import lorvario.taskdb.database.CommunityDatabase

@Logic("获取本地所有院内单点的Logic")
class FakeLogic : BaseSyncLogic() {
    private var uid: String? = null

    override fun run(): LogicResult {
        val list = CommunityDatabase.getInstance()
                .getIndividualYardPoiDao()
                .queryAllTaskWithUserID(uid)
        return markResult(4, list)
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        uid = stringOf(params, "uid")
    }

}
