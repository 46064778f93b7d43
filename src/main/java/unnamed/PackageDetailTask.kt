/*
 * Logic task that loads an area package and its sub-points from the community database. bindParams
 * copies pkg_order_id and uid and must run before execute. execute queries on a serial runner and
 * reports code 5 with a message on failure. On success it reports code 4 with a Pair of package
 * and sorted points.
 */
package unnamed

import android.util.Pair
import com.prinefen.router.logic.annotation.Logic
import java.util.Collections
import lorvario.taskdb.database.CommunityDatabase

@Logic("区域任务.区域包.预览.数据库.查询任务详情")
class PackageDetailTask : BaseLogic() {

    @JvmField
    var orderId: String? = null
    @JvmField
    var uid: String? = null

    override fun bindParams(params: Map<*, *>) {
        super.bindParams(params)
        orderId = getParam(params, "pkg_order_id")
        uid = getParam(params, "uid")
    }

    override fun execute() {
        ThreadDispatcher2.runInSerial(Runnable {
            val database = CommunityDatabase.getInstance()
            val singlePois = database.syncDao.querySinglePois(uid, orderId)
            // The points are checked before the package lookup, so when both are missing the
            // no-points message is reported.
            if (singlePois == null || singlePois.isEmpty()) {
                setResult(5, "包内没有任何子点！")
                return@Runnable
            }
            val pack = database.packDao.queryPack(uid, orderId)
            if (pack == null) {
                setResult(5, "无法找到区域包")
                return@Runnable
            }
            // The sort is stable and puts necessary points first while keeping their query order
            // inside each group.
            if (singlePois.size > 1) {
                Collections.sort(singlePois, SinglePoiComparator())
            }
            setResult(4, Pair(pack, singlePois))
        })
    }


}
