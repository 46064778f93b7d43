/*
 * Builds the order check request for the detection service and turns its reply into a result.
 * setParams takes the order id and photos passed in by DetectLogic, networkParams serializes them
 * into request fields, and onSuccess parses the reply into a DetectionNetworkResponse used as the
 * result data.
 */
package lorvario.task.community.single.detecte.model

import com.autonavi.floor.android.kotlin.extension.stringOf
import com.prinefen.router.logic.annotation.Logic
import lorvario.task.community.base.network.BaseNetworkLogic
import lorvario.task.community.base.network.CommunityUrls
import lorvario.task.community.base.network.GsonUtils
import lorvario.task.community.pkg.work.model.entity.DetectionNetworkResponse
import lorvario.task.community.pkg.work.model.logic.Detection.DetectionNetworkLogic
import lorvario.taskdb.database.entity.IndividualPhoto

/**
 * 检测网络逻辑
 */
@Logic("院内任务.单点.作业.网络请求.检测")
class DetectNetworkLogic : BaseNetworkLogic() {
    // 订单id
    private var orderId: String? = null
    // 待检测的图片
    private var photos: List<IndividualPhoto>? = null

    override fun host(): String {
        return CommunityUrls.getServerHost()
    }

    override fun requestType(): Int {
        return 1
    }

    override fun path(): String {
        return "order/check"
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        orderId = stringOf(params, "orderID")
        // The safe cast checks only that the value is a List, not its element type.
        photos = params["photos"] as? List<IndividualPhoto>
    }

    @Suppress("UNCHECKED_CAST")
    override fun networkParams(): Map<Any, Any> {
        val variables = HashMap<Any, Any?>()
        variables["order_id"] = orderId

        val picArray = mutableListOf<DetectionNetworkLogic.PicRequestModel>()
        // The empty list is serialized first so pic_list is still sent when there are no photos.
        variables["pic_list"] = GsonUtils.toJson(picArray)

        val list = photos
        if (list.isNullOrEmpty()) {
            return variables as Map<Any, Any>
        }

        val length = list.size
        for (i in 0 until length) {
            val item = list[i]
            val model = DetectionNetworkLogic.PicRequestModel()
            model.lat = item.lat
            model.lng = item.lng
            // Number is the photo's position in the list, so two photos get 0 and 1.
            model.number = i
            model.shoot_time = item.timestamp.toString()
            model.accuracy = item.accuracy
            model.shoot_orient = item.orientation
            model.pic_id = item.picID

            picArray.add(model)
        }
        // The field is serialized again because picArray was filled after the first serialization.
        variables["pic_list"] = GsonUtils.toJson(picArray)
        return variables as Map<Any, Any>
    }

    override fun onSuccess(json: String?) {
        val body: DetectionNetworkResponse? = modelFromJson(json, DetectionNetworkResponse::class.java)
        // An unparsed body or a missing code gives failure code 5, with the body as data.
        if (body?.code == null) {
            markResult(5, body)
            return
        }
        // Only the string code "200" gives code 4; any other code gives 5.
        if (body.code == "200") {
            markResult(4, body)
        } else {
            markResult(5, body)
        }
    }
}
