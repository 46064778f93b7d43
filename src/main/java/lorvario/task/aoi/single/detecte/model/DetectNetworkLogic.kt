/*
 * Sends one order's photos to the order check endpoint and reports the parsed response. setParams
 * reads the orderID and photo list that the detection logic passes in. networkParams turns them
 * into an order_id field and a pic_list JSON array, with one entry per photo. onSuccess marks code
 * 4 only when the response code is the string 200. Any other code, or a parse with no code, gives
 * code 5.
 */
package lorvario.task.aoi.single.detecte.model

import com.autonavi.floor.android.kotlin.extension.stringOf
import com.prinefen.router.logic.annotation.Logic

import lorvario.task.aoi.base.network.BaseNetworkLogic
import lorvario.task.aoi.base.network.CommunityUrls
import lorvario.task.aoi.base.network.GsonUtils
import lorvario.task.aoi.pkg.work.model.entity.DetectionNetworkResponse
import lorvario.task.aoi.pkg.work.model.logic.Detection.DetectionNetworkLogic
import lorvario.taskdb.database.entity.IndividualPhoto

@Logic("区域任务.单点.作业.网络请求.检测")
class DetectNetworkLogic : BaseNetworkLogic() {

    private var orderID: String? = null
    private var photos: List<IndividualPhoto>? = null

    override fun networkParams(): MutableMap<Any, Any?> {
        val params = hashMapOf<Any, Any?>()
        params["order_id"] = orderID

        val jsonList = mutableListOf<DetectionNetworkLogic.PicRequestModel>()
        // Written first so pic_list is still an empty JSON array when there are no photos.
        params["pic_list"] = GsonUtils.toJson(jsonList)

        val photos = this.photos
        if (photos.isNullOrEmpty()) return params

        photos.forEachIndexed { index, photo ->
            val picRequest = DetectionNetworkLogic.PicRequestModel().apply {
                lat = photo.lat
                lng = photo.lng
                // The photo's position in the list, starting at 0.
                number = index
                shoot_time = "${photo.timestamp}"
                accuracy = photo.accuracy
                shoot_orient = photo.orientation
                pic_id = photo.picID
            }
            jsonList.add(picRequest)
        }

        // Overwrites the empty array written above with the filled list.
        params["pic_list"] = GsonUtils.toJson(jsonList)
        return params
    }

    override fun path(): String = "order/check"

    override fun onSuccess(json: String?) {
        val model = modelFromJson(json, DetectionNetworkResponse::class.java)
        // Covers both a null model and a model without a code; the model, possibly null, is passed
        // on with code 5.
        if (model?.code == null) {
            return markResult(5, model)
        }

        if (model.code == "200") {
            markResult(4, model)
        } else {
            markResult(5, model)
        }
    }

    override fun host(): String {
        return CommunityUrls.getServerHost()
    }

    override fun requestType(): Int = 1

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        this.orderID = stringOf(params, "orderID")
        // Generic types are erased, so this cast only checks that the value is a List, not its
        // element type.
        this.photos = params["photos"] as? List<IndividualPhoto>
    }
}
