package lorvario.task.community.single.submit

import android.text.TextUtils
import com.prinefen.router.logic.annotation.Logic
import lorvario.task.community.base.network.BaseNetworkLogic
import lorvario.task.community.base.network.CommunityUrls
import lorvario.taskdb.database.entity.IndividualYardPoi
import org.json.JSONObject

@Logic("院内.单点.提交.网络请求.发起Finish请求")
/** 发起 finish 请求 */
class SendFinishRequestLogic : BaseNetworkLogic() {
    private var poi: IndividualYardPoi? = null

    override fun networkParams(): Map<Any, Any?>? {
        return poi?.let {
            // A POI marked as not findable is sent with event_status "4"; every other POI is sent
            // with "0".
            val state = if (it.isCanNotFound) "4" else "0"
            HashMap<Any, Any>(5).apply {
                this["product_type"] = "yard"
                this["order_id"] = it.orderID
                this["event_status"] = state
                this["remark"] = it.comment
            }
        }
    }

    override fun requestType() = 1
    override fun host(): String = CommunityUrls.getServerHost()
    override fun path() = "order/submit"

    /**
     * Without a poi, networkParams would return null, so the request is skipped.
     */
    override fun shouldRun(): Boolean = super.shouldRun() && poi != null

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)

        // A missing "poi" entry, or one that is not an IndividualYardPoi, leaves poi null, and
        // shouldRun then returns false.
        poi = params["poi"] as? IndividualYardPoi
    }

    override fun onSuccess(jsonString: String?) {
        try {
            if (TextUtils.isEmpty(jsonString)) {
                markResult(5, "服务端返回失败！")
                return
            }

            val json = JSONObject(jsonString)
            // A response without "code" reads as -1, so only an explicit 200 counts as success.
            val jCode = json.optInt("code", -1)
            if (jCode != 200) {
                markResult(5, "服务端返回失败！")
                return
            }
            markResult(4, null)
        } catch (e: Exception) {
            e.printStackTrace()
            markResult(5, null)
        }
    }
}
