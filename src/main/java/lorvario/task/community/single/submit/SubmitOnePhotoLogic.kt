/*
 * Uploads one IndividualPhoto for an order as a network route named by @Logic. setParams reads
 * orderID and photo from the router map. shouldRun refuses to run unless both are present and the
 * photo file exists on disk. networkParams builds the request fields, including the File itself
 * and the image size. onSuccess turns the server's JSON code into markResult 4 for success or 5
 * for failure. path and host give the endpoint.
 */
package lorvario.task.community.single.submit

import android.text.TextUtils
import com.autonavi.floor.android.kotlin.extension.stringOf
import com.prinefen.router.logic.annotation.Logic
import org.json.JSONObject
import lorvario.task.community.base.network.BaseNetworkLogic
import lorvario.task.community.base.network.CommunityUrls
import lorvario.task.community.pkg.submit.util.PictureManagerUtil
import lorvario.taskdb.database.entity.IndividualPhoto
import java.io.File

@Logic("院内.单点.提交.网络请求.上传一张照片")
class SubmitOnePhotoLogic : BaseNetworkLogic() {

    private var photo: IndividualPhoto? = null
    private var orderID: String? = null

    /**
     * A photoStatus of 0 gives "0", and any other value gives "1".
     */
    private fun toValidFlag(photo: IndividualPhoto) : String {
        return if (photo.photoStatus == 0) {
            "0"
        } else {
            "1"
        }
    }

    override fun networkParams(): Map<*, *> {
        // If photo is null, the body is returned empty.
        val body = HashMap<String, Any?>(16)

        photo?.let {
            // The size is read from the image file; index 0 goes to width and index 1 to height
            // below.
            val size: IntArray = PictureManagerUtil.getBitmapWidthHeightFromFilePath(it.filePath)
            body["order_id"] = orderID
            body["pic_file"] = File(it.filePath)
            body["pic_id"] = it.picID
            body["number"] = it.number.toString()
            body["valid"] = toValidFlag(it)
            body["lng"] = it.lng.toString()
            body["lat"] = it.lat.toString()
            body["shoot_time"] = it.timestamp.toString()
            body["accuracy"] = it.accuracy.toString()
            body["mode"] = it.locationMode.toString()
            body["shoot_orient"] = it.orientation.toString()
            body["rotate"] = it.rotation.toString()
            body["width"] = size[0].toString()
            body["height"] = size[1].toString()
            body["shoot_auto"] = it.captureMode.toString()
            body["shoot_interval"] = it.autoCaptureInterval.toString()
        }

        return body
    }

    override fun onSuccess(jsonString: String) {
        try {
            // An empty response is failure 5 with the same message as a non-200 code.
            if (TextUtils.isEmpty(jsonString)) {
                markResult(5, "服务端返回失败！")
                return
            }

            val response = JSONObject(jsonString)
            // A missing code defaults to -1 and fails the 200 check; for example, {"code":500}
            // leads to markResult(5, ...).
            val code = response.optInt("code", -1)

            if (code != 200) {
                markResult(5, "服务端返回失败！")
                return
            }

            markResult(4, null)
        } catch (e: Exception) {
            e.printStackTrace()
            // A parse error is also failure 5, but with a null message.
            markResult(5, null)
        }
    }

    override fun requestType(): Int {
        return 1
    }

    override fun setParams(params: Map<*, *>) {
        orderID = stringOf(params, "orderID")
        // A value of another type becomes null, which shouldRun then rejects.
        photo = params["photo"] as? IndividualPhoto
    }

    override fun shouldRun(): Boolean {
        if (super.shouldRun().not()) {
            return false
        }

        if (orderID.isNullOrEmpty()) {
            return false
        }

        if (photo == null) {
            return false
        }

        val filePath = photo!!.filePath
        if (filePath.isNullOrEmpty()) {
            return false
        }

        val file = File(filePath)
        if (file.exists().not()) {
            return false
        }

        return true
    }

    override fun path(): String {
        return "/order/picture/submit"
    }

    override fun host(): String {
        return CommunityUrls.getServerHost()
    }
}
